/*
 * Shows the user's joined groups as a list of group and conversation pairs, with a two-column grid
 * of hot game groups attached below it as a footer of that same list. initData builds both
 * adapters and their header and footer views, then calls refreshListFormServer, which loads both
 * lists in parallel. refreshList reloads only the locally held joined groups, on resume and on
 * certain event codes. Both paths pass joined groups through dataTransformer, which pairs each
 * group with its conversation and sorts them. setJoinedGroupView and setHotGroupView then swap in
 * the new data and add or remove the title headers depending on whether the list is empty.
 */
package com.github.norlelin.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.norlelin.BaseFragment;
import com.github.norlelin.R;
import com.github.norlelin.adapter.HomeChatAdapter;
import com.github.norlelin.adapter.HomeHotChatAdapter;
import com.github.norlelin.bean.HotGroup;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.ChatModel;
import com.github.norlelin.model.GroupConfigManager;
import com.github.norlelin.model.GroupManager;
import com.github.norlelin.ui.chat.ChatActivity;
import com.github.norlelin.utils.AppUtils;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.MySwipeRefreshLayout;
import com.github.norlelin.widget.RecycleViewSpaceDivider;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;

    private HomeChatAdapter chatAdapter;
    private HomeHotChatAdapter hotChatAdapter;
    /**
     * Header for the joined list, inflated once and reused so setHeaderView and removeHeaderView
     * always act on the same instance.
     */
    private TextView joinedTitleView;
    private TextView hotTitleView;
    private RecyclerView hotRecyclerView;

    /**
     * 18dp spacer footer; setJoinedGroupView keeps it at footer index 0 so it sits between the
     * joined rows and the hot grid footer.
     */
    private Space space;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        chatAdapter = new HomeChatAdapter();
        // Opens ChatActivity for the tapped group's id; a null pair or a pair without a group is
        // ignored.
        chatAdapter.setOnItemClickListener((adapter, view, position) -> {
            Pair<EMGroup, EMConversation> pair = chatAdapter.getItem(position);
            if (pair != null && pair.first != null){
                ChatActivity.launch(mContext, pair.first.getGroupId(), 2);
            }
        });
        recyclerview.setAdapter(chatAdapter);
        // Inflated with no parent so the view can be attached later as an adapter header.
        joinedTitleView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_home_chat_head, null, false);
        joinedTitleView.setText("已加入群聊");
        space = new Space(mContext);
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 18f)));
        // Footer order matters: the spacer is added before the hot grid, so the grid sits below
        // the gap and scrolls together with the joined list.
        chatAdapter.addFooterView(space);

        hotRecyclerView = new RecyclerView(mContext);
        hotRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hotRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        hotRecyclerView.addItemDecoration(new RecycleViewSpaceDivider(DensityUtils.dp2px(mContext, 12f),
                0,
                DensityUtils.dp2px(mContext, 12f),
                0,
                1));
        chatAdapter.addFooterView(hotRecyclerView);

        hotChatAdapter = new HomeHotChatAdapter();
        hotChatAdapter.setOnItemClickListener((adapter, view, position) -> {
            HotGroup item = hotChatAdapter.getItem(position);
            if (item != null){
                String groupId = item.getGroupid();
                // Hot groups are routed through AppUtils by id rather than opening ChatActivity
                // directly as joined groups do.
                AppUtils.goGroupOrPop(mContext, groupId);
            }
        });

        hotRecyclerView.setAdapter(hotChatAdapter);

        hotTitleView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_home_chat_head, null, false);
        hotTitleView.setText("热门游戏群聊");
        // Pull-to-refresh and the first load both take the server path; only onResume and events
        // use the local-only refreshList.
        refreshLayout.setOnRefreshListener(() -> refreshListFormServer());
        refreshListFormServer();
    }

    /**
     * Each zipped branch updates its own view in doOnNext, so each list appears as soon as it
     * arrives; the zipped pair is ignored and only marks when both are done, so the loading
     * transformer on refreshLayout can end. The final zip argument, true, delays errors, so a
     * failure in one branch does not cut the other short.
     */
    private void refreshListFormServer(){
        Observable.zip(ChatModel.getInstance().getHotGameGroup()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(hotGroups -> setHotGroupView(hotGroups)),
                getJoinedGroupsFromServer()
                        .onErrorResumeNext(throwable -> {
                            // Any server failure falls back to the groups already held locally, so
                            // the joined list still renders offline.
                            return getJoinedGroupsFromDB();
                        })
                        .compose(dataTransformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(data -> setJoinedGroupView(data))
                        .flatMap(data -> {
                            // Ids are collected in display order after sorting; for example, three
                            // joined groups give an array of three ids.
                            String[] ids = new String[data.size()];
                            for (int i = 0; i < data.size() ;i++ ){
                                ids[i] = data.get(i).first.getGroupId();
                            }
                            // The update's result is dropped and the same list is re-emitted for
                            // each item the update emits, so notifyDataSetChanged runs only after
                            // GroupManager has refreshed its data.
                            return GroupManager.getInstance().updateDBFormService(ids).flatMap(empty -> Observable.just(data));
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(data -> chatAdapter.notifyDataSetChanged()),
                (hotGroups, pairs) -> Pair.create(hotGroups, pairs), true)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(refreshLayout))
        .subscribe(new CommonObserver<Pair<List<HotGroup>, List<Pair<EMGroup, EMConversation>>>>(mContext) {
            @Override
            protected void onSuccess(Pair<List<HotGroup>, List<Pair<EMGroup, EMConversation>>> pair) {
            }
        });
    }

    /**
     * Local-only reload with no network call and no loading indicator, cheap enough to run on
     * every resume and event.
     */
    private void refreshList(){
        getJoinedGroupsFromDB()
                .compose(dataTransformer())
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .subscribe(new CommonObserver<List<Pair<EMGroup, EMConversation>>>(mContext) {
                    @Override
                    protected void onSuccess(List<Pair<EMGroup, EMConversation>> data) {
                        setJoinedGroupView(data);
                    }
                });
    }

    /**
     * Header shown only when there are hot groups; setNewData replaces the adapter's list. onEvent
     * calls this with the adapter's own list after removing an item.
     */
    private void setHotGroupView(List<HotGroup> data){
        if (data.isEmpty()) {
            hotChatAdapter.removeHeaderView(hotTitleView);
        } else {
            hotChatAdapter.setHeaderView(hotTitleView);
        }
        hotChatAdapter.setNewData(data);
    }

    /**
     * When the joined list is empty, both the title and the spacer are removed so the hot grid
     * becomes the first thing shown. Otherwise the spacer is removed before being re-added at
     * index 0, which avoids adding it twice and keeps it ahead of the hot grid.
     */
    private void setJoinedGroupView(List<Pair<EMGroup, EMConversation>> data){
        if (data != null && data.isEmpty()) {
            chatAdapter.removeHeaderView(joinedTitleView);
            chatAdapter.removeFooterView(space);
        } else {
            chatAdapter.setHeaderView(joinedTitleView);
            chatAdapter.removeFooterView(space);
            chatAdapter.addFooterView(space,0);
        }
        chatAdapter.setNewData(data);
    }

    /**
     * Makes a blocking SDK call, then reads getAllGroups instead of using the call's return value,
     * so the emitted list is whatever the SDK now holds locally. The caller's subscribeOn(io)
     * keeps this off the main thread. Emissions are skipped once the subscriber has disposed.
     */
    private Observable<List<EMGroup>> getJoinedGroupsFromServer(){
        return Observable.create(emitter -> {
                    try {
                        EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                        List<EMGroup> groups = EMClient.getInstance().groupManager().getAllGroups();
                        if (!emitter.isDisposed()) {
                            emitter.onNext(groups);
                            emitter.onComplete();
                        }
                    } catch (Exception e) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }
                });
    }

    /**
     * Same shape as the server variant, minus the network call.
     */
    private Observable<List<EMGroup>> getJoinedGroupsFromDB(){
        return Observable.create(emitter -> {
                    try {
                        List<EMGroup> groups = EMClient.getInstance().groupManager().getAllGroups();
                        if (!emitter.isDisposed()) {
                            emitter.onNext(groups);
                            emitter.onComplete();
                        }
                    } catch (Exception e) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }
                });
    }

    /**
     * Runs three maps in order. The first pairs each group with its group-chat conversation,
     * passing true to getConversation so that groups with no conversation yet still get one. The
     * second sorts by newest message. The third moves pinned groups to the top. Both sorts are
     * stable, so time order survives within each pin state: pinned A (t=5), B (t=9) and pinned C
     * (t=1) become B, A, C and then A, C, B.
     */
    private ObservableTransformer<List<EMGroup>, List<Pair<EMGroup, EMConversation>>> dataTransformer(){
        return upstream -> upstream.map(emGroups -> {
            List<Pair<EMGroup, EMConversation>> data = new ArrayList<>();
            EMGroup emGroup;
            for (int i = 0; i< emGroups.size();i++){
                emGroup = emGroups.get(i);
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(emGroup.getGroupId(), EMConversation.EMConversationType.GroupChat, true);
                data.add(Pair.create(emGroup, conversation));
            }
            return data;
        })
                // newest message first
                .map(list -> {
                    Collections.sort(list, (o1, o2) -> {
                        // Arguments are swapped (o2 before o1) to get descending time order.
                        return Long.compare(getLastMsgTime(o2.second), getLastMsgTime(o1.second));
                    });
                    return list;
                })
                // pinned groups on top
                .map(Functions.listSorter((o1, o2) -> {
                    boolean isTop1 = GroupConfigManager.getInstance().isTop(o1.first.getGroupId());
                    boolean isTop2 = GroupConfigManager.getInstance().isTop(o2.first.getGroupId());
                    // Equal pin state returns 0, so the earlier time ordering is kept.
                    if (isTop1 == isTop2) return 0;
                    if (isTop1) return -1;
                    else return 1;
                }));
    }

    /**
     * Conversations without messages score 0 and sort last within their pin group.
     */
    private long getLastMsgTime(EMConversation conversation){
        if (conversation.getAllMessages().size() != 0) {
            EMMessage lastMsg = conversation.getLastMessage();
            return lastMsg.getMsgTime();
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from local data each time the fragment returns, so order and unread state
        // reflect activity in chats opened meanwhile.
        refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(Message msg) {
        super.onEvent(msg);
        // These event codes all trigger only a local reload of the joined list.
        switch (msg.what){
            case 80001:
            case 80101:
            case 80201:
            case 80202:
            case 80203:
                refreshList();
                break;
            // remove a hot group by id
            case 7:
                // Linear scan that removes only the first item whose id equals msg.obj, then
                // re-runs setHotGroupView so the header disappears if the list is now empty.
                // msg.obj must be a CharSequence, or the cast throws.
                for (int i =0; i<hotChatAdapter.getItemCount(); i++){
                    HotGroup item = hotChatAdapter.getItem(i);
                    if (item != null && TextUtils.equals(item.getGroupid(), (CharSequence) msg.obj)){
                        hotChatAdapter.getData().remove(item);
                        setHotGroupView(hotChatAdapter.getData());
                        return;
                    }
                }
                break;
        }
    }
}
