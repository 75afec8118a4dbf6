/*
 * Turns each stored log entry into a three-line text row and shows the rows in a plain ListView,
 * or shows one no-data row when there are none.
 */
package com.ty.allgame.ui.debuginfo;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.ty.allgame.R;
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

    @BindView(R.id.list_view)
    ListView listView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_debug_info;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        List<String> rows = new ArrayList<>();
        // A null list is treated like an empty one.
        List<LogInfoEntity> list = LogManager.getInstance().getDebugList();
        if (list != null) {
            for (LogInfoEntity entity : list) {
                // Each row reads time, method and URL, then the code and the duration with "ms",
                // then the info text; for example, "200 35ms" on the second line.
                rows.add(String.format("%s %s %s\n%s %sms\n%s", entity.getTime(), entity.method, entity.getUrl(),
                        entity.getCode(), entity.getDuration(), entity.getInfo()));
            }
        }
        if (rows.isEmpty()) {
            rows.add(getString(R.string.no_data));
        }
        // simple_list_item_1 shows each row's text in a single TextView.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
