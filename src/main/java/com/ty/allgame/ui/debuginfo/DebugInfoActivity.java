package com.ty.allgame.ui.debuginfo;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ty.allgame.base.BaseActivity;
import com.ty.allgame.log.LogInfoEntity;
import com.ty.allgame.log.LogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试信息: lists the request log kept for debugging (LogManager.getDebugList), newest as stored.
 * Opened from the login screen with the user name "#*v587".
 */
public class DebugInfoActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        ListView listView = new ListView(this);
        TextView title = new TextView(this);
        title.setText("调试信息");
        title.setTextSize(18);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding * 2, padding, padding);
        listView.addHeaderView(title, null, false);

        List<String> rows = new ArrayList<>();
        List<LogInfoEntity> list = LogManager.getInstance().getDebugList();
        if (list != null) {
            for (LogInfoEntity entity : list) {
                rows.add(String.format("%s %s %s\n%s %sms\n%s", entity.getTime(), entity.method, entity.getUrl(),
                        entity.getCode(), entity.getDuration(), entity.getInfo()));
            }
        }
        if (rows.isEmpty()) {
            rows.add("暂无数据");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(listView);
    }
}
