/*
 * Shows one message's title, date and content taken from the fragment's arguments bundle, under a
 * titled toolbar whose back action finishes the activity.
 */
package com.ty.allgame.ui.main.mine.message;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.tallenor.framework.utils.ResUtils;

public class MessageInfoFragment extends BaseFragment {
    @BindView(R.id.message_title)
    TextView message_title;
    @BindView(R.id.message_date)
    TextView message_date;
    @BindView(R.id.message_content)
    TextView message_content;
    String title;
    String date;
    String content;
    int id;

    public static MessageInfoFragment newInstance() {
        return new MessageInfoFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.person_user_message_info;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Arguments are read without a null check, so the fragment must be created with a bundle;
        // a missing string just shows as empty text.
        Bundle bundle = getArguments();
        initTitle(getResources().getString(R.string.email_note_detail), ResUtils.getString(R.string.back), view -> onBackPressedSupport());
        title = bundle.getString("title");
        date = bundle.getString("date");
        content = bundle.getString("content");
        // The id is stored as a long and narrowed to int, and it defaults to 0 when absent.
        id = (int) bundle.getLong("id", 0);
        message_content.setText(content);
        message_date.setText(date);
        message_title.setText(title);
    }

    @Override
    public boolean onBackPressedSupport() {
        finishActivity();
        // Returning false reports the back press as not consumed, even though the activity is
        // finishing.
        return false;
    }


}
