/*
 * Shows a dialog with a three-column grid of header images and highlights the user's current
 * profile image. Tapping an item sends its name and URL to UserCenterFragment as event 4, then
 * closes the dialog. At position 5, a delete tap sends event 5 instead. At the same position,
 * tapping while the slot is empty or already the current image opens the image picker. The
 * picker's result returns to the host Activity under IMAGE_PICKER, and the dialog can then be
 * updated through upLoadHead, setHeadUrl or deleteHead. The adapter is created in onCreate, so
 * upLoadHead and deleteHead need the dialog to have been shown first.
 */
package com.ty.allgame.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.TYUserSDK;
import com.entity.UserHeaderImageEntity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.ty.allgame.R;
import com.ty.allgame.presenter.main.mine.HeadListAdapter;
import com.ty.allgame.ui.main.mine.UserCenterFragment;
import com.ty.allgame.utils.MyImageLoad;
import com.tallenor.framework.event.YaboEvent;

import java.util.List;

public class UpLoadHeadDialog extends AlertDialog {
    private RecyclerView recycleview;
    private HeadListAdapter headListAdapter;
    /**
     * Must be an Activity, because go2selectImage casts it to start the picker for a result.
     */
    private Context context;
    List<UserHeaderImageEntity> list;
    /**
     * Request code for the picker Activity, so the host can match the returned result to this
     * dialog.
     */
    public static final int IMAGE_PICKER = 100;

    public UpLoadHeadDialog(Context context, List<UserHeaderImageEntity> list) {
        super(context, R.style.dialog_tips_style);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intercept_view_dialog);
        recycleview=(RecyclerView) findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new GridLayoutManager(getContext(),3));
        // The current profile URL seeds the adapter's highlighted item.
        String userprofile = TYUserSDK.with(context).getUserInfo().getUserprofile();
        headListAdapter = new HeadListAdapter(context, list);
        headListAdapter.setHeadUrl(userprofile);
        headListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserHeaderImageEntity userHeaderImageEntity = (UserHeaderImageEntity) adapter.getItem(position);
            // Only position 5 supports delete and upload, and any other tap there falls through to
            // a normal selection.
            if(position==5){
                if(view.getId() == R.id.iv_delete){
                    YaboEvent.getDefault().what(5).sendEvent(UserCenterFragment.class);
                    return;
                }else if(((userHeaderImageEntity.getImgurl().equals(((HeadListAdapter)adapter).getHeadUrl()))
                        ||(TextUtils.isEmpty(userHeaderImageEntity.getImgurl())))){
                    // An empty slot, or one already in use as the head, opens the picker rather
                    // than being selected again.
                    go2selectImage();
                    return;
                }
            }
            String mHeadUrl = userHeaderImageEntity.getImgurl();
            headListAdapter.setHeadUrl(mHeadUrl);
            Bundle bundle = new Bundle();
            bundle.putString("headName",userHeaderImageEntity.getImgname());
            bundle.putString("headUrl",userHeaderImageEntity.getImgurl());
            YaboEvent.getDefault().data(bundle).what(4).sendEvent(UserCenterFragment.class);

               // Reached only after a selection; the delete and picker paths return earlier and
               // keep the dialog open.
               dismiss();
        });
        recycleview.setAdapter(headListAdapter);
    }

    public void upLoadHead(String headName,String headUrl){
        headListAdapter.upLoadHead(headName,headUrl);
    }

  public void setHeadUrl(String headUrl){
      // Unlike upLoadHead and deleteHead, this may be called before onCreate and is then ignored.
      if(headListAdapter!=null){
          headListAdapter.setHeadUrl(headUrl);
      }
  }

  public String deleteHead(){
     return headListAdapter.deleteHead();
  }

    private void go2selectImage(){
        ImagePicker instance = ImagePicker.getInstance();
        instance.setImageLoader(new MyImageLoad());
        instance.setShowCamera(true);
        instance.setCrop(true);
        instance.setSaveRectangle(false);
        instance.setSelectLimit(1);
        // The picker takes one image, crops it with a 600x600 circular frame and saves it at
        // 300x300.
        instance.setStyle(CropImageView.Style.CIRCLE);
        instance.setMultiMode(false);
        instance.setFocusWidth(600);
        instance.setFocusHeight(600);
        instance.setOutPutX(300);
        instance.setOutPutY(300);
        Intent intent1 = new Intent(context, ImageGridActivity.class);
        ((Activity)context).startActivityForResult(intent1, IMAGE_PICKER);
    }
}
