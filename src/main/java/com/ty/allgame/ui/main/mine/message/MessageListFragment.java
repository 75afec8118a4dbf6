/*
 * Shows the inbox as a paged list. The presenter loads page 1 on refresh and the next page on load
 * more. It then calls showInitDatas, addMoreDatas and loadFinish, which replace or extend the
 * adapter's rows and stop the indicators. A tap sends a read request for an unread message and
 * opens MessageInfoFragment with that message's fields. A long press asks for confirmation before
 * the presenter deletes the message. Read and delete results come back with the row position,
 * which is used to patch the adapter's data list. An EVENT_REFRESH event reloads from page 1.
 */
package com.ty.allgame.ui.main.mine.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.entity.MessageAllListEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.dialog.InterceptDialog;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.utils.StringUtils;
import com.tallenor.framework.event.YaboEvent;

import java.util.ArrayList;

/**
 * Inbox tab of MessageFragment: pull to refresh, load more, a tap opens the message and marks it
 * read, a long press deletes it after a confirmation.
 */
public class MessageListFragment extends BaseFragment<MessageListPresenter> implements MessageListContract.MessageListView,
        MessageListContract.ReadMessageView, MessageListContract.DelMessageView {

    /** Sent by the write tab after a message went out, so the inbox reloads. */
    public static final int EVENT_REFRESH = 1205;

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.message_list)
    RecyclerView messageList;
    /**
     * Holds the rows; the position handed to the read and delete callbacks indexes its data list.
     */
    MessageAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; rows arrive through showInitDatas.
        adapter = new MessageAdapter(getActivity(), new ArrayList<>(), 0);
        messageList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> open(position));
        adapter.setOnItemLongClickListener((a, v, position) -> {
            // Returning true marks the long press as handled.
            confirmDelete(adapter.getItem(position), position);
            return true;
        });
        swipeLayout.setOnRefreshListener(layout -> presenter.refresh());
        swipeLayout.setOnLoadMoreListener(layout -> presenter.loadMore());
    }

    private void open(int position) {
        MessageAllListEntity.DataBean bean = adapter.getItem(position);
        // A missing row opens nothing and sends no request.
        if (bean == null) {
            return;
        }
        // Only rows whose is_read is not the string "1" are reported as read. The detail screen
        // opens either way, without waiting for that request.
        if (!"1".equals(bean.getIs_read())) {
            presenter.readMessage(bean, position);
        }
        // The id is parsed from its string form and widened to long for the detail screen.
        FragmentUtil.createPlugin()
                .putExtra("title", bean.getTitle())
                .putExtra("date", bean.getCreated_at())
                .putExtra("content", bean.getContent())
                .putExtra("id", (long) StringUtils.parseInt(bean.getId()))
                .go2(MessageInfoFragment.class);
    }

    private void confirmDelete(MessageAllListEntity.DataBean bean, int position) {
        InterceptDialog dialog = new InterceptDialog(getActivity());
        dialog.setTitle(R.string.mine_delete_msg);
        dialog.setLeftButton(true, v -> {
            dialog.dismiss();
            // The loading indicator is hidden again by delMessageFinish, which the presenter calls
            // on both success and error.
            showLoading();
            presenter.deleteMessage(bean, position);
        }, getString(R.string.delete));
        dialog.setRightButton(true, v -> dialog.dismiss(), getString(R.string.cancel));
        dialog.show();
    }

    @Override
    public synchronized void handleEvent(YaboEvent event) {
        super.handleEvent(event);
        // The presenter check skips an event that arrives before the presenter exists.
        if (event.getWhat() == EVENT_REFRESH && presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void showInitDatas(MessageAllListEntity entity) {
        // A null data list clears the rows instead of failing.
        adapter.setNewData(entity.getData() == null ? new ArrayList<>() : entity.getData());
        // Load more stays enabled while pages remain. For example, current page 2 of last page 3
        // enables it, and 3 of 3 disables it.
        swipeLayout.setEnableLoadMore(entity.getCurrent_page() < entity.getLast_page());
    }

    @Override
    public void addMoreDatas(MessageAllListEntity entity) {
        // A null page adds no rows but still updates whether more can be loaded.
        if (entity.getData() != null) {
            adapter.addData(entity.getData());
        }
        swipeLayout.setEnableLoadMore(entity.getCurrent_page() < entity.getLast_page());
    }

    @Override
    public void loadFinish() {
        // Both indicators are finished because this runs after either kind of load.
        swipeLayout.finishRefresh();
        swipeLayout.finishLoadMore();
    }

    @Override
    public void readMessageSuccess(String is_read, int position) {
        adapter.getData().get(position).setIs_read(is_read);
        // rows are not recyclable (MessageAdapter), so an item animation would leave the old row
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delMessageFinish() {
        hideLoading();
    }

    @Override
    public void delMessageSuccess(String is_read, int position) {
        // The row is removed at the position captured when the long press happened.
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
    }
}
