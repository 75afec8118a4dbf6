/*
 * Fetches a pre-info payload from a list of API hosts, then caches what it holds, sets the current
 * host and tells registered listeners the outcome. loadPreInfo starts a round and getPreInfo asks
 * one host at a time. handleResult either caches the result and calls handlerSuccess, or calls
 * nextDomain to try the next host. check then sends listeners a success, or an error when the
 * access, update or maintenance checks fire. currLoadStatus stops loads from overlapping, and
 * domainIndex/domainCount track the host being tried. init must supply the starting hosts before
 * loadPreInfo does any work.
 */
package com.common.manager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.common.R;
import com.common.Util;
import com.common.base.BuildVersion;
import com.common.base.H5Type;
import com.common.base.entity.TYMaintainInfo;
import com.common.base.net.LoadDataStatus;
import com.common.base.net.OnCommonCallback;
import com.common.base.net.TYError;
import com.common.entity.H5UrlBean;
import com.common.entity.Host;
import com.common.entity.PreinfoBean;
import com.common.entity.TYAccessInfo;
import com.common.entity.TYUpdateInfo;
import com.common.enums.NoticeStatus;
import com.common.exception.ErrorFactory;
import com.common.source.MainSource;
import com.google.gson.reflect.TypeToken;
import com.tallenor.framework.cache.YaboCache;
import com.tallenor.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class PreInfoMananger {
    //激活状态的域名
    private final static CharSequence ACTIVE_HOST = "1";
    /**
     * Keys under which YaboCache stores the values this class reads back; LIVE_BASE_URL_KEY lives
     * inside the H5 map, not as its own cache entry.
     */
    private static final String H5_URL_INFO = "h5_url_key";
    private static final String LIVE_BASE_URL_KEY = "live_base_url_key";
    private static final String SERVICE_LIST_KEY = "service_list_key";
    private static final String FL_DOMAIN = "fldomain";
    private static final String CURRENT_HOST = "current_host";
    private static final String LOCATION_KEY = "location_key";

    /**
     * 30 × 60 × 1000 = 1,800,000 ms, i.e. 30 minutes; a result older than this is fetched again by
     * loadPreInfo.
     */
    private static final long REFRESH_INTERVAL = 30 * 60 * 1000;//过期的时间节点
    /**
     * Static and keyed by listener class name, so one listener per class; insertion order matters
     * because notification walks it backwards, newest first.
     */
    private static LinkedHashMap<String, OnPreInfoResultListener> loop = new LinkedHashMap<>();
    /**
     * Class names removed while a notification pass may be running; the notify loops skip these
     * even though their snapshot still holds them.
     */
    private static Set<String> cancelKey = new HashSet<>();
    private PreinfoBean preInfo;
    /**
     * Set from the host list size at the start of each load; domainIndex is compared against it to
     * detect that every host was tried.
     */
    private int domainCount;
    private int domainIndex = 0;
    private LoadDataStatus currLoadStatus = LoadDataStatus.NONE;
    private List<Host> initHostList;
    /**
     * Hosts already given up by changeValidUrl; this class never clears it, so each host is picked
     * at most once.
     */
    private List<Host> mUsedHost = new ArrayList<>();
    /**
     * Starts at 0, so the first loadPreInfo always finds the result expired.
     */
    private long lastGetPreInfoTime = 0;
    /**
     * Receives the response of every single-host request made by getPreInfo.
     */
    private OnCommonCallback<PreinfoBean> handleResult = new OnCommonCallback<PreinfoBean>() {

        @Override
        public void fails(TYError error) {
            // A failed host just moves on; listeners hear of it only after every host has failed.
            nextDomain(error);
        }

        @Override
        public void onSuccess(PreinfoBean bean) throws Exception {
            // 到这一步时，则重置各功能的通知状态为”未通知“，
            // 即保证PreinfoBean的参数足够新时，每一条属性都能被单独再赋初值于默认通知状态
            if (bean != null) {
                // Stamps the fetch time and resets the three managers' notice states so the checks
                // in check can notify again for this fresh data.
                lastGetPreInfoTime = System.currentTimeMillis();
                AccessLimitManager.getInstance().setNoticeStatus( NoticeStatus.NONE );
                AppUpdateManager.getInstance().setNoticeStatus( NoticeStatus.NONE );
                MaintainManager.getInstance().setNoticeStatus( NoticeStatus.NONE );

                // Later puts overwrite earlier ones, so a customer-service entry sharing a name
                // with an H5 entry wins.
                Map<String, String> h5Map = new HashMap<>(20);
                //H5链接缓存
                if (bean.getH5Urls() != null && bean.getH5Urls().size() > 0) {
                    for (H5UrlBean urlInfo : bean.getH5Urls()) {
                        h5Map.put(urlInfo.getName(),urlInfo.getUrl());
                    }
                }
                //推流域名
                if(!TextUtils.isEmpty(bean.getLive_base_url())){
                    h5Map.put(LIVE_BASE_URL_KEY,bean.getLive_base_url());
                }
                //客服链接
                if(bean.getCustomer_service() != null && bean.getCustomer_service().size()>0){
                    for (H5UrlBean serviceInfo : bean.getCustomer_service()) {
                        h5Map.put(serviceInfo.getName(),serviceInfo.getUrl());
                    }
                }
                // An empty map leaves the previously cached map untouched.
                if(h5Map.size()>0){
                    YaboCache.getInstance().putObject(H5_URL_INFO,h5Map);
                }
                if(bean.getServiceList()!= null){
                    YaboCache.getInstance().putObject(SERVICE_LIST_KEY,bean.getServiceList());
                }
                if(bean.getLocation() != null && !TextUtils.isEmpty(bean.getLocation().getIp())){
                    YaboCache.getInstance().putObject(LOCATION_KEY,bean.getLocation());
                }

                // Debug and prerelease builds ignore the server's host group and keep the hosts
                // given to init.
                if (isUseDefaultHost()) {
                    useLocalHost(bean);
                } else {
                    List<Host> hostList = filterHostList(bean.getDomainGroup());
                    // If no server host survives filtering, the init hosts are used instead.
                    if (hostList.size() > 0) {
                        YaboCache.getInstance().putObject(FL_DOMAIN, hostList);
                        handlerSuccess(hostList, bean);
                    } else {
                        useLocalHost(bean);
                    }
                }


            } else {
                // A null body counts as a failure of this host.
                nextDomain(ErrorFactory.getHttpError(11000, ResUtils.getString(R.string.core_sys_busy)));
            }
        }
    };

    private PreInfoMananger() {

    }

    /**
     * Returns the init hosts in debug/prerelease builds, otherwise the cached filtered group,
     * falling back to the init hosts when the cache is missing or empty; null if init was never
     * called.
     */
    public List<Host> getHostList() {

        if (isUseDefaultHost()) {
            return initHostList;
        } else {
            List<Host> hostList = YaboCache.getInstance().getObject(FL_DOMAIN, new TypeToken<List<Host>>() {
            });
            if(hostList!=null && hostList.size()>0){
                return hostList;
            }else{
                return initHostList;
            }

        }
    }

    /**
     * Resetting to NONE makes the next loadPreInfo fetch again, even after an earlier success.
     */
    public void init(List<Host> initHostList) {
        this.initHostList = initHostList;
        currLoadStatus = LoadDataStatus.NONE;
    }

    /**
     * 获取单例
     */
    public static PreInfoMananger getInstance() {
        return Holder.INSTANCE;
    }

    @Nullable
    public PreinfoBean getPreInfoResult() {
        return preInfo;
    }

    public Host getCurrentHost() {
        return YaboCache.getInstance().getObject(CURRENT_HOST, Host.class);
    }

    /**
     * Persists the host so getCurrentHost returns it, and points the network layer at its domain.
     */
    private void setNewHost(Host host) {
        YaboCache.getInstance().putObject(CURRENT_HOST,host);
        String domain = host.domain;
        YaboNetManager.getInstance().setBaseUrl(domain);
    }

    /**
     * Marks the current host as used, then picks a random host among those not used yet. It
     * returns false when none is left.
     */
    public boolean changeValidUrl() {
        List<Host> hostList = getHostList();
        int dCount = hostList.size();

        // With one host or none there is nothing to switch to.
        if(dCount<=1){
            return false;
        }

        Host currHost = getCurrentHost();
        // Example: hosts A, B, C with A current; A is marked used and B or C is chosen at random,
        // the next call marks that one, leaving one choice, and a third call returns false.
        mUsedHost.add(currHost);
        List<Host> unusedHosts = new ArrayList<>();
        for (Host host : hostList) {
            if (!isUsedHost(host)) {
                unusedHosts.add(host);
            }
        }
        if (unusedHosts.isEmpty()) {
            return false;
        }
        setNewHost(unusedHosts.get(new Random().nextInt(unusedHosts.size())));
        return true;
    }

    /**
     * A null host never counts as used; matching relies on Host.equals.
     */
    private boolean isUsedHost(Host host){
        if(host == null){
            return false;
        }
        return mUsedHost.contains(host);
    }

    private boolean isUseDefaultHost() {
        return BuildVersion.DEBUG == Util.config().currentBuildVersion ||
                BuildVersion.PRERELEASE == Util.config().currentBuildVersion;
    }

    /**
     * Null when no map was cached or the type's value has no entry.
     */
    public String getH5Url(H5Type type){
        Map<String, String> h5Map = YaboCache.getInstance().getObject(H5_URL_INFO, new TypeToken<Map<String, String>>() {
        });
        if (h5Map != null){
            return h5Map.get(type.value());
        }
        return null;
    }

    public String getLiveBaseUrl(){
        Map<String, String> h5Map = YaboCache.getInstance().getObject(H5_URL_INFO, new TypeToken<Map<String, String>>() {
        });
        if(h5Map != null){
            return h5Map.get(LIVE_BASE_URL_KEY);
        }
        return null;
    }

    public List<H5UrlBean> getServiceList(){
        return YaboCache.getInstance().getObject(SERVICE_LIST_KEY, new TypeToken<List<H5UrlBean>>() {});
    }

    /**
     * 检查API地址是否需要重试
     *
     * @param requestUrl api地址
     * @return api地址在域名组中时需要重试，.apk地址或三方域名不需要重试
     */
    public boolean isNeedRetry(@NonNull String requestUrl) {
        // .apk downloads are never retried.
        if (requestUrl.endsWith(".apk")) {
            return false;
        }
        // A probe Host carrying only the URL, compared to the host list entries through
        // Host.equals.
        Host host = new Host();
        host.domain = requestUrl;
        List<Host> hostList = getHostList();
        if(hostList == null){
            return false;
        }
        return hostList.contains(host);
    }

    public void addListener(@NonNull OnPreInfoResultListener listener) {
        // A second listener of an already registered class is ignored; re-adding clears any
        // earlier cancel mark.
        final String key = listener.getClass().getName();
        if (!loop.containsKey(key)) {
            cancelKey.remove(key);
            loop.put(key, listener);
        }
    }

    public void removeListener(@NonNull OnPreInfoResultListener listener) {
        final String key = listener.getClass().getName();
        // Cancelling first makes a notify pass already walking its snapshot skip this listener.
        cancelKey.add(key);
        loop.remove(listener.getClass().getName());
    }

    public PreInfoMananger loadPreInfo(boolean enforce) {
        if(getHostList() == null){
            LogUtils.e("需要在Application中,TySdk.config().host(List<DomainUrl> initHostList).init(Application)初始化域名组");
            return this;
        }
        // enforce restarts a finished or failed load but never interrupts one in flight.
        if(enforce && currLoadStatus != LoadDataStatus.LOADING) {
            currLoadStatus = LoadDataStatus.NONE;
        }
        if (currLoadStatus == LoadDataStatus.LOADING) {
            return this;
        }

        // A result fetched more than REFRESH_INTERVAL ago is fetched again.
        if (System.currentTimeMillis() - lastGetPreInfoTime >= REFRESH_INTERVAL) {
            currLoadStatus = LoadDataStatus.NONE;
        }

        // A fresh success is replayed: the first host is set again and check re-notifies listeners
        // without a request.
        if (currLoadStatus == LoadDataStatus.SUCCESS) {
            handlerSuccess(getHostList(),preInfo);
            return this;
        }
        // After a success domainIndex still points at the host that answered, so the next round
        // starts there; an index past a shrunken list wraps to 0.
        domainCount = getHostList().size();
        if (domainIndex >= domainCount) {
            domainIndex = 0;
        }
        currLoadStatus = LoadDataStatus.LOADING;
        getPreInfo();
        return this;
    }

    private void getPreInfo() {
        // Reached when the list has no host to try; the load ends without notifying anyone.
        if (domainIndex >= domainCount) {
            domainIndex = 0;
            currLoadStatus = LoadDataStatus.NONE;
            return;
        }

        // The response arrives in handleResult, which caches it or calls nextDomain.
        MainSource.getPreInfo(getHostList().get(domainIndex).domain).getRxResult().subscribe(handleResult);
    }

    /**
     * Keeps only hosts with a non-empty domain whose domain_status is ACTIVE_HOST; the kept Host
     * objects are modified in place.
     */
    private List<Host> filterHostList(List<Host> list) {
        List<Host> fliterList = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return fliterList;
        }
        // In HTTPS release builds, http: domains are rewritten by Util.convertHttpsDomain.
        boolean isHttps =  Util.config().currentBuildVersion == BuildVersion.HTTPS_RELEASE;
        for (Host domain : list) {
            if (!TextUtils.isEmpty(domain.domain)) {
                if (TextUtils.equals(ACTIVE_HOST, domain.domain_status)) {
                    if(isHttps){
                        if(domain.domain.startsWith("http:")){
                            domain.domain = Util.convertHttpsDomain(domain.domain);
                        }
                    }
                    // A trailing slash is added so the domain can serve as a base URL.
                    if(!domain.domain.endsWith("/")){
                        domain.domain = domain.domain + "/";
                    }
                    fliterList.add(domain);
                }
            }
        }
        return fliterList;
    }

    private void useLocalHost(PreinfoBean bean){
        handlerSuccess(initHostList,bean);
    }

    /**
     * Example: with 3 hosts, failures at index 0 and 1 go on to 1 and 2; a failure at 2 wraps to 0
     * and only that last error reaches listeners.
     */
    private void nextDomain(TYError homeError) {
        domainIndex++;
        if (domainIndex >= domainCount) {
            domainIndex = 0;
            handlerError(homeError);
        } else {
            getPreInfo();
        }
    }

    /**
     * The first host becomes current; a null or empty list keeps the previous host.
     */
    private void handlerSuccess(List<Host> hostList,PreinfoBean preInfo) {
        if(hostList!= null && hostList.size()>0) {
            setNewHost(hostList.get(0));
        }
        this.preInfo = preInfo;
        check();
    }

    void check() {
        // Without access info nothing is reported to listeners.
        if (AccessLimitManager.getInstance().getInfo() == null) {
            return;
        }
        if (AccessLimitManager.getInstance().check()) {
            handlerError(ErrorFactory.getServiceError(11008, "异常已处理,请不要提示错误!"));
            return;
        }
        if (preInfo == null) {
            return;
        }
        // isMaintain runs before the || so the maintenance manager always gets the new info, even
        // when the update check already fires.
        boolean isMaintain = isMaintain(preInfo);
        if (isUpdateApp(preInfo) || isMaintain) {
            handlerError(ErrorFactory.getServiceError(11008, "异常已处理,请不要提示错误!"));
        } else {
            notifyGetDataFinished();
        }
    }

    private void notifyGetDataFinished() {
        // Set before the callbacks so listeners see a finished load.
        currLoadStatus = LoadDataStatus.SUCCESS;
        // A copied list walked in reverse, so listeners can register or remove themselves during a
        // callback without breaking the loop.
        List<Map.Entry<String,OnPreInfoResultListener>> tmpLoop = new ArrayList<>( loop.entrySet() );
        for ( ListIterator li = tmpLoop.listIterator( loop.size() ); li.hasPrevious(); ) {
            Map.Entry<String,OnPreInfoResultListener> entry = (Map.Entry<String,OnPreInfoResultListener>) li.previous();
            final String key = entry.getKey();
            final OnPreInfoResultListener listener = entry.getValue();
            if( cancelKey.contains( key ) || listener == null ){
                continue;
            }
            listener.success( preInfo );
        }
    }

    private void handlerError(TYError homeError) {
        List<Map.Entry<String,OnPreInfoResultListener>> tmpLoop = new ArrayList<>( loop.entrySet() );
        for ( ListIterator li = tmpLoop.listIterator( loop.size() ); li.hasPrevious(); ) {
            Map.Entry<String,OnPreInfoResultListener> entry = (Map.Entry<String,OnPreInfoResultListener>) li.previous();
            final String key = entry.getKey();
            final OnPreInfoResultListener listener = entry.getValue();
            if( cancelKey.contains( key ) || listener == null ){
                continue;
            }
            listener.fails( homeError );
        }
        // Set only after the callbacks, so a listener calling loadPreInfo from fails still sees
        // LOADING and is ignored.
        currLoadStatus = LoadDataStatus.ERROR;
    }

    /**
     * Gives the maintenance manager both the general and the sport maintenance info before
     * checking.
     */
    private boolean isMaintain(PreinfoBean preInfoBean) {
        TYMaintainInfo info = preInfoBean.getYaboMaintain();
        return MaintainManager.getInstance()
                .setInfo(info)
                .setSportMaintain( preInfoBean.getSport_maintain() )
                .check();
    }

    private boolean isLimitArea(PreinfoBean preInfoBean) {
        TYAccessInfo accessInfo = preInfoBean.getLocation();
        return AccessLimitManager.getInstance().setInfo(accessInfo).check();
    }

    private boolean isUpdateApp(PreinfoBean preInfoBean) {
        TYUpdateInfo info = preInfoBean.getVersion();
        return AppUpdateManager.getInstance().setInfo(info).check();
    }

    /**
     * The instance is created when getInstance first touches Holder.
     */
    private static class Holder {
        static final PreInfoMananger INSTANCE = new PreInfoMananger();
    }
}
