/*
 * Two-level cache of strings, JSON-serialized objects and Bitmaps, split by a name: every instance
 * with the same name shares one DiskLruCache folder under the app's cache (or files) directory and
 * one in-memory map of soft-referenced entries. Writers store the value in memory first, then on
 * disk, moving the disk write onto RxJava's computation scheduler when called on the main thread.
 * Strings and objects go to disk as a JSON record carrying the data, save time, validity and MD5,
 * so readers can drop expired records; Bitmaps are stored as JPEG bytes. Readers check the memory
 * entry and fall back to the disk cache when it is missing, of the wrong type or expired.
 */
package com.tallenor.framework.cache;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.tallenor.framework.YaboLib;
import com.tallenor.framework.utils.JsonUtil;
import com.tallenor.framework.utils.Md5Util;
import com.tallenor.framework.utils.StringUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 缓存系统
 */
public class YaboCache {

    /**
     * Selects both the disk folder and the memory partition; instances built with the same name
     * see the same data.
     */
    private String uniqueName;//缓存的唯一标示符,需要以不同的类型进行分类
    private static final String DEFAULT_CACHE_NAME = "Tianyu_Cache";//默认的缓存空间名称
    /**
     * Each DiskLruCache entry holds one value, read and written at index 0.
     */
    private final static int ENTRY_COUNT = 1;//保存的数量
    /**
     * Passed to the memory LruCache, which counts entries because sizeOf is not overridden, so
     * this caps the number of names, not bytes.
     */
    private static final int CACHE_MAX_SIZE = 10 * 1024 * 1024;//内存缓存的最大允许数量
    private static final int IO_BUFFER_SIZE = 8 * 1024;//用于读取和保存文件的缓冲区大小
    private static final Bitmap.CompressFormat M_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    private static final int M_COMPRESS_QUALITY = 70;//压缩质量

    /**
     * 获取对应的缓存实例
     * @param uniqueName 缓存的唯一标记
     */
    public static YaboCache getInstance(String uniqueName){
        // Returns a new object on each call; the state lives in the static maps, so separate
        // instances with one name see the same cache.
        return new YaboCache(uniqueName);
    }

    public static YaboCache getInstance(){
        return new YaboCache(DEFAULT_CACHE_NAME);
    }

    private YaboCache(String name){
        this.uniqueName = name;
    }



    /**
     * Returns the shared DiskLruCache for this name, opening it on first use and again after it
     * has been closed, for example by clear. Errors are logged, not thrown.
     */
    private DiskLruCache getDiskCache() {
        DiskLruCache diskLruCache=null;
        // One lock for every name, so a background write and a read that both find no cache open
        // one DiskLruCache on the folder, not two.
        synchronized (mDiskLruCache) {
            try{
                diskLruCache=mDiskLruCache.get(uniqueName);
                if (diskLruCache==null) {
                    diskLruCache=createDiskCache();
                } else {
                    if (diskLruCache.isClosed()) {
                        // A closed cache cannot be used, so its map entry is replaced by a freshly
                        // opened one on the same folder.
                        mDiskLruCache.remove(uniqueName);
                        diskLruCache=createDiskCache();
                    }
                }
            }catch (Exception e){
                LogUtils.e(e);
            }
        }

        return diskLruCache;
    }

    private DiskLruCache createDiskCache() throws Exception{
        DiskLruCache diskLruCache;
        File rootFile=getCacheFile(uniqueName);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        // Passes the app's versionCode as the cache version and Integer.MAX_VALUE as the size
        // limit, which stays until setMaxSize changes it.
        diskLruCache=DiskLruCache.open(rootFile,versionCode(),ENTRY_COUNT,Integer.MAX_VALUE);
        // Registering under the name lets later calls and other instances reuse this open cache.
        mDiskLruCache.put(uniqueName,diskLruCache);
        return diskLruCache;
    }

    /**
     * 获取缓存路径
     *
     * @param uniqueName 独立的缓存ID
     */
    private File getCacheFile(String uniqueName) {
        try{
            // The cache directory is preferred; the files directory is used only when it does not
            // exist.
            File rootCacheFile = YaboLib.getApp().getCacheDir();
            if (rootCacheFile.exists()) {
                return new File(rootCacheFile.getPath() + File.separator + uniqueName);
            }

            File rootFile=YaboLib.getApp().getFilesDir();
            return new File(rootFile.getPath()+File.separator+uniqueName);
        }catch (Exception e){
            LogUtils.e(e);
            return new File(YaboLib.getApp().getCacheDir()+File.separator+uniqueName);
        }
    }

    /**
     * 取版本号
     */
    private int versionCode() {
        // Stays 0 when the package lookup fails.
        int versionCode=0;
        try {
            versionCode=YaboLib.getApp().getPackageManager().getPackageInfo(
                    YaboLib.getApp().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
        }
        return versionCode;
    }

    /**
     * Builds a cache key by hashing the parts with MD5, so any mix of arguments gives one key;
     * equal parts in equal order give the same key.
     */
    public static String key(Object...keys){
        return  Md5Util.md5(StringUtil.buffer(keys));
    }

    private DiskLruCache.Editor edit(String key) throws IOException {
        // DiskLruCache returns null here while another edit of the same key is open; callers skip
        // the write then.
        return getDiskCache().edit(key);
    }

    /**
     * Returns null when the key is missing or the read fails.
     */
    private DiskLruCache.Snapshot snapshot(String key){
        try{
            return getDiskCache().get(key);
        }catch (IOException e){
            LogUtils.e(e);
        }
        return null;
    }

    /**
     * 图片缓存
     * @param key 保存关键字
     * @param value 存储的图片
     */
    public void put(final String key, final Bitmap value){
        if (value==null)
            return ;
        Entity cacheEntity=getCacheEntity(key);
        if(cacheEntity!=null)
            cacheMap.remove(key);//将原先的缓存释放

        Entity entity=new Entity();
        entity.memoryCacheValue=value;
        // Memory is filled first, so a get right after put returns the Bitmap even before the disk
        // write ends.
        saveMemoryCache(key,entity);//保存内存缓存

        // On the main thread the JPEG encoding and file write run on the computation scheduler;
        // elsewhere they run on the calling thread.
        if(Looper.myLooper()==Looper.getMainLooper()){
            Flowable.create(new FlowableOnSubscribe<Object>(){

                @Override
                public void subscribe(FlowableEmitter<Object> e) throws Exception {

                    excSave(key,value);

                }
            }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.computation()).subscribe();
        }else {
            excSave(key,value);
        }
    }

    /**
     * Looks up this name's partition, then the key; returns null when either is absent or the soft
     * reference has been cleared by the garbage collector.
     */
    private Entity getCacheEntity(String key){
        Map<String,SoftReference<Entity>> map=cacheMap.get(uniqueName);
        if(map==null){
            LogUtils.e("%s child cache is null",uniqueName);
            return null;
        }else {
            SoftReference<Entity> reference=map.get(key);
            if(reference==null){
                return null;
            }
            Entity entity=reference.get();
            return entity;
        }
    }


    /**
     * Only entities with a non-null memory value and non-empty data, or a Bitmap (which has no
     * data), are kept; anything else leaves the memory cache unchanged.
     */
    private void saveMemoryCache(String key,Entity entity){
        if (entity==null||TextUtils.isEmpty(entity.data)&&!(entity.memoryCacheValue instanceof Bitmap)||entity.memoryCacheValue==null) {
            return;
        }

        Map<String,SoftReference<Entity>> map=cacheMap.get(uniqueName);
        if(map==null) {
            map=new ConcurrentHashMap<>(16);
        }

        map.remove(key);//更新
        map.put(key,new SoftReference<>(entity));

        // A fresh partition is created on first use; putting it back also marks the name as
        // recently used in the LruCache.
        cacheMap.put(uniqueName,map);
    }

    /**
     * Writes the Bitmap as a JPEG into the disk entry for key and commits only when compression
     * succeeds; otherwise abortUnlessCommitted discards the partly written file.
     */
    private void excSave(String key,Bitmap bitmap){
        if (bitmap==null)
            return;
        DiskLruCache.Editor editor = null;
        try {
            // getBitmap checks memory, then disk, for an older image, which is removed before the
            // new edit.
            if(getBitmap(key)!=null)
                getDiskCache().remove(key);

            editor=edit(key);
            if (editor==null) {
                return ;
            }
            try {
                if (writeBitmapToFile(bitmap, editor)) {
                    flush();
                    editor.commit();
                }
            } catch (Exception e) {
                LogUtils.e(e);
            } finally {
                // Also runs after a successful commit, where it does nothing.
                editor.abortUnlessCommitted();
            }
        } catch (IOException e) {
            LogUtils.e(e);
            try {
                if (editor != null) {
                    editor.abort();
                }
            } catch (IOException e1) {
                LogUtils.e(e1);
            }
        }
    }

    /**
     * 存储json对象
     * **/
    public void putObject(String key,Object value){
        putObject(key,value,0);
    }

    /**
     * validityTime is in milliseconds, 0 meaning no expiry. Strings are stored as given, other
     * objects as JSON; in both cases the original object stays the memory value, so getObject can
     * return it without parsing.
     */
    public void putObject(String key,Object obj,long validityTime){
        if(obj==null)
            return;
        if (obj.getClass().isPrimitive()) {
            throw new IllegalArgumentException("不支持存储单个基本类型的数据");
        }
        if(obj instanceof String) {
            put(key, (String) obj, obj,validityTime);
        }else {
            put(key, JsonUtil.toJson(obj),obj, validityTime);
        }
    }

    /**
     * 字符串缓存,永久有效
     * @param key 关键字
     * @param value 存储的对象
     */
    public void put(String key,String value){
        if (TextUtils.isEmpty(value))
            return ;
        put(key,value,value,0);
    }

    /**
     * 字符串缓存,判定有效期
     * @param key 关键字
     * @param value 存储的对象
     * @param validityTime 有效期:1、0有效期永久，2、单位毫秒
     */
    public void put(String key,String value,long validityTime) {
        if (TextUtils.isEmpty(value))
            return ;
        put(key,value,value,validityTime);
    }

    /**
     * Common path for strings and objects: value is the text written to disk, memoryCacheValue is
     * what readers get from memory.
     */
    private void put(final String key,String value,Object memoryCacheValue,long validityTime){

        Entity cacheEntity=getCacheEntity(key);

        String md5=Md5Util.md5(value);

        // Example: putting the same JSON twice keeps the first entry and its save time; a changed
        // string, an expired entry or an entry without an MD5 is rewritten.
        if(cacheEntity!=null&&!cacheEntity.isOverdue()&&TextUtils.equals(cacheEntity.md5,md5))//json变化比较快,所以判定是不是变化过
            return;

        // Save time is now, so the validity window restarts on every real write.
        final Entity entity=new Entity(value,System.currentTimeMillis(),validityTime,md5);
        entity.memoryCacheValue=memoryCacheValue;
        saveMemoryCache(key,entity);

        if(Looper.myLooper()==Looper.getMainLooper()){
            Flowable.create(new FlowableOnSubscribe<Object>(){
                @Override
                public void subscribe(FlowableEmitter<Object> e) throws Exception {
                    excSave(key,entity);
                }
            }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.computation()).subscribe(new Subscriber<Object>() {
                @Override
                public void onSubscribe(Subscription s) {
                    // Requests one item; the source never emits, and errors from the background
                    // write are dropped by the empty onError.
                    s.request(1L);
                }

                @Override
                public void onNext(Object o) {
                }

                @Override
                public void onError(Throwable t) {
                }

                @Override
                public void onComplete() {

                }
            });
        }else {
            excSave(key,entity);
        }
    }

    /**
     * Writes the whole Entity (data, save time, validity, MD5) as one JSON text into index 0 of
     * the disk entry, replacing any previous one.
     */
    private void excSave(String key,Entity entity){
        if (entity == null || TextUtils.isEmpty(entity.data ))
            return;
        DiskLruCache.Editor editor = null;
        BufferedWriter writer=null;
        try {
            // getString loads an earlier value, from memory or disk, to decide whether to remove
            // the old entry before editing.
            if(getString(key)!=null)
                getDiskCache().remove(key);

            editor=edit(key);
            if (editor==null) {
                return ;
            }

            String json=JsonUtil.toJson(entity);
            try {
                OutputStream outputStream=editor.newOutputStream(0);
                writer=new BufferedWriter(new OutputStreamWriter(outputStream));
                writer.write(json);
                // The writer is closed before commit so all buffered bytes are in the file; the
                // second close in the finally block then has no effect.
                closeWriter(writer);
                flush();
                editor.commit();
            }catch (Exception e){
                LogUtils.e(e);
            }finally {
                // Discards the edit when writing or committing failed.
                editor.abortUnlessCommitted();
            }
        } catch (IOException e) {
            LogUtils.e(e);
        } finally {
            closeWriter(writer);
        }
    }

    private void closeWriter(BufferedWriter writer){
        if(writer==null)
            return;
        try {
            writer.close();
        }catch (IOException e){
            LogUtils.e(e);
        }
    }


    public Bitmap getBitmap(String key) {
        return getBitmap(key,null);
    }

    /**
     * A memory miss, or a memory value that is not a Bitmap, is filled from disk. defaultResult is
     * returned, and not kept, when no image is found.
     */
    public Bitmap getBitmap(String key,Bitmap defaultResult){
        Bitmap resultBitmap=null;
        Entity cacheEntity=getCacheEntity(key);
        if(cacheEntity==null){
            cacheEntity=new Entity();
            cacheEntity.memoryCacheValue=getCacheBitmap(key,null);
            saveMemoryCache(key,cacheEntity);
        }else {
            if(!(cacheEntity.memoryCacheValue instanceof Bitmap)) {
                cacheMap.remove(key);
                cacheEntity=new Entity();
                cacheEntity.memoryCacheValue=getCacheBitmap(key,null);
                saveMemoryCache(key,cacheEntity);
            }
        }

        // After the branches above the value is null or a Bitmap; null falls back to
        // defaultResult.
        resultBitmap=cacheEntity.memoryCacheValue!=null?(Bitmap) cacheEntity.memoryCacheValue:defaultResult;
        return resultBitmap;
    }

    /**
     * Decodes index 0 of the disk entry; returns defaultResult when no entry exists and null when
     * decoding fails. The snapshot is closed whenever one was opened.
     */
    private Bitmap getCacheBitmap(String key,Bitmap defaultResult){
        DiskLruCache.Snapshot snapshot = null;
        Bitmap bitmap=null;
        try {
            snapshot = getDiskCache().get(key);
            if (snapshot == null) {
                return defaultResult;
            }
            final InputStream in = snapshot.getInputStream(0);
            if (in != null) {
                final BufferedInputStream buffIn = new BufferedInputStream(in, IO_BUFFER_SIZE);
                bitmap = BitmapFactory.decodeStream(buffIn);
            }
            return bitmap;
        } catch (IOException e) {
            LogUtils.e(e);
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
        return bitmap;
    }

    public String getString(String key,String defaultResult){
        String result=getString(key);
        return result==null?defaultResult:result;
    }

    /**
     * Returns null when neither memory nor disk has an unexpired value.
     */
    public String getString(String key){
        Entity cacheEntity=getCacheEntity(key);
        if(cacheEntity==null){
            cacheEntity=new Entity();
            cacheEntity.memoryCacheValue=getCacheString(key);
            // The new entity has no data and holds no Bitmap, so saveMemoryCache keeps nothing and
            // the next call reads disk again.
            saveMemoryCache(key,cacheEntity);
        }else {
            // A memory entry holding another type, such as an object stored with putObject, is
            // replaced by the raw text read from disk.
            if(!(cacheEntity.memoryCacheValue instanceof String)||cacheEntity.isOverdue()) {
                cacheMap.remove(key);
                cacheEntity=new Entity();
                cacheEntity.memoryCacheValue=getCacheString(key);
                saveMemoryCache(key,cacheEntity);
            }
        }
        return (String) cacheEntity.memoryCacheValue;
    }

    /**
     * Parses the stored JSON record and returns its data; an expired record is removed from disk
     * and memory and yields null.
     */
    private String getCacheString(String key){
        InputStream inputStream=getCacheInputStream(key);
        if(inputStream==null){
            LogUtils.e("inputStream is null");
            return null;
        }
        try {
            String json=inputStream2String(inputStream);
            Entity entity=JsonUtil.fromJson(json,Entity.class);
            if(entity.isOverdue()){
                remove(key);
                return null;
            }else {
                return entity.getData();
            }
        } catch (IOException e) {
            LogUtils.e(e);
        } finally {
            try{
                inputStream.close();
            }catch (IOException e){
                LogUtils.e(e);
            }
        }
        return null;
    }

    /**
     * The object given to putObject is returned itself from memory, so changes callers make to it
     * are seen by later reads; otherwise the text from getString is parsed into tClass.
     */
    public  <T> T getObject(String key, Class<T> tClass) {
        Entity cacheEntity=getCacheEntity(key);
        if(cacheEntity==null){
            cacheEntity=new Entity();
            cacheEntity.memoryCacheValue= JsonUtil.fromJson(getString(key),tClass);
            saveMemoryCache(key,cacheEntity);
        }else {
            // Reloads when the cached object is not of the requested class.
            if(cacheEntity.memoryCacheValue==null||!tClass.isInstance(cacheEntity.memoryCacheValue)||cacheEntity.isOverdue()) {
                cacheMap.remove(key);
                cacheEntity=new Entity();
                cacheEntity.memoryCacheValue=JsonUtil.fromJson(getString(key),tClass);
                saveMemoryCache(key,cacheEntity);
            }
        }
        return (T) cacheEntity.memoryCacheValue;
    }

    /**
     * Same as the Class version, for generic types; the memory check tests the stored object's
     * class against the token.
     */
    public  <T> T getObject(String key, TypeToken<T> token) {
        Entity cacheEntity=getCacheEntity(key);
        if(cacheEntity==null){
            cacheEntity=new Entity();
            cacheEntity.memoryCacheValue= JsonUtil.fromJson(getString(key),token.getType());
            saveMemoryCache(key,cacheEntity);
        }else {
            if(cacheEntity.memoryCacheValue==null||!token.isAssignableFrom(cacheEntity.memoryCacheValue.getClass())||cacheEntity.isOverdue()) {
                cacheMap.remove(key);
                cacheEntity=new Entity();
                cacheEntity.memoryCacheValue=JsonUtil.fromJson(getString(key),token.getType());
                saveMemoryCache(key,cacheEntity);
            }
        }
        return (T) cacheEntity.memoryCacheValue;
    }

    /**
     * Reads the whole stream as UTF-8 and joins its lines without the breaks; the record is JSON,
     * whose breaks between tokens are not needed.
     */
    private String inputStream2String(InputStream inputStream) throws IOException{
        BufferedReader reader=new BufferedReader(
                new InputStreamReader(inputStream,Util.UTF_8));
        String line=null;
        StringBuilder result=new StringBuilder();
        while ((line=reader.readLine())!=null){
            result.append(line);
        }
        return result.toString();
    }

    /**
     * The returned stream comes from the snapshot; null means no entry or a read error.
     */
    private InputStream getCacheInputStream(String key){
        DiskLruCache.Snapshot snapshot = snapshot(key);
        if (snapshot == null) {
            LogUtils.e("snapshot is null");
            return null;
        }
        return snapshot.getInputStream(0);
    }

    /**
     * Writes the DiskLruCache journal to disk; errors are logged.
     */
    private void flush(){
        try {
            getDiskCache().flush();
        } catch (IOException e) {
            LogUtils.e(e);
        }
    }

    /**
     * Drops the memory entry too. Returns false when the key is absent from disk or an IO error
     * occurs.
     */
    public boolean remove(String key) {
        Map<String,SoftReference<Entity>> map=cacheMap.get(uniqueName);
        if(map!=null)
            map.remove(key);
        try {
            return getDiskCache().remove(key);
        } catch (IOException e) {
            LogUtils.e(e);
        }
        return false;
    }

    /**
     * Closes the shared disk cache for this name; getDiskCache reopens it on next use.
     */
    private void close(){
        try {
            if (!isClosed()) {
                getDiskCache().close();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Deletes every file in the cache directory, the memory entries too, and closes the cache; the
     * next access reopens an empty one.
     */
    public void clear() {
        cacheMap.remove(uniqueName);
        try {
            getDiskCache().delete();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private boolean isClosed(){
        return getDiskCache().isClosed();
    }

    /**
     * 当前缓存已经占用多大空间
     */
    public long size(){
        // Bytes stored on disk by this name's cache, shared by every instance with that name.
        return getDiskCache().size();
    }

    /**
     * 设置缓存大小
     */
    public void setMaxSize(long maxSize){
        // Changes the limit of the shared disk cache for every instance with this name.
        getDiskCache().setMaxSize(maxSize);
    }

    /**
     * 缓存是属于根目录
     */
    public File getDirectory(){
        return getDiskCache().getDirectory();
    }

    public long getMaxSize(){
        return getDiskCache().getMaxSize();
    }

    /**
     * Compresses to JPEG at quality 70 into index 0. The stream is closed in finally so buffered
     * bytes reach the file before the caller commits; returns false when compression fails.
     */
    private boolean writeBitmapToFile(Bitmap bitmap, DiskLruCache.Editor editor)
            throws Exception, FileNotFoundException {
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(editor.newOutputStream(0), IO_BUFFER_SIZE);
            return bitmap.compress(M_COMPRESS_FORMAT, M_COMPRESS_QUALITY, out);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * One cached value: the first four fields form the JSON record on disk, while memoryCacheValue
     * is transient and holds what readers get back from memory.
     */
    private class Entity{
        private long saveDateMil;
        private String data;
        private long cacheTime;
        private String md5;
        transient Object memoryCacheValue;

        public Entity(String data, long saveDateMil, long cacheTime,String md5) {
            this.saveDateMil=saveDateMil;
            this.data=data;
            this.cacheTime=cacheTime;
            this.md5=md5;
        }


        public Entity(){
        }

        /**
         * True only when a validity is set and more than cacheTime ms have passed since saving.
         * Example: cacheTime 60000 saved at 1000 is still valid at 61000, since 60000 is not
         * greater, and overdue at 61001.
         */
        public boolean isOverdue(){
            if(cacheTime>0&&System.currentTimeMillis()-saveDateMil>cacheTime)
                return true;
            return false;
        }

        public String getData() {
            return data;
        }

        @Override
        public String toString() {
            return "Entity{" +
                    "saveDateMil=" + saveDateMil +
                    ", data='" + data + '\'' +
                    ", cacheTime=" + cacheTime +
                    ", md5='" + md5 + '\'' +
                    ", memoryCacheValue=" + (memoryCacheValue!=null?memoryCacheValue.toString():"null")+
                    '}';
        }
    }

    /**
     * One open DiskLruCache per name, shared by all instances; getDiskCache synchronizes on this
     * map while looking up or opening.
     */
    private static Map<String,DiskLruCache> mDiskLruCache=new ConcurrentHashMap<>(16);

    /**
     * Memory partitions by name: each maps keys to soft references, so the garbage collector may
     * drop values under memory pressure and readers then go to disk.
     */
    private static LruCache<String,Map<String,SoftReference<Entity>>> cacheMap = new LruCache<String, Map<String,SoftReference<Entity>>>(CACHE_MAX_SIZE);

}
