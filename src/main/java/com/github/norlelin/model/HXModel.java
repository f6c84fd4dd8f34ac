/*
 * Wraps blocking EMClient group-manager calls in RxJava Observables that read a group's mute list
 * and mute or unmute members. Each Observable makes its call on the thread it is subscribed on, so
 * the caller's scheduler decides where the blocking work happens. Each emits one value and then
 * completes, or emits the thrown exception as an error.
 */
package com.github.norlelin.model;

import com.hyphenate.chat.EMClient;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HXModel {
    private static HXModel model;

    public static HXModel getInstance(){
        if (model==null){
            model=new HXModel();
        }
        return model;
    }

    public Observable<Boolean> isMuteList(String groupId, String id){
        return this.fetchGroupMuteList(groupId)
                .map(map -> map.containsKey(id));
    }

    public  Observable<Map<String,Long>> fetchGroupMuteList(String groupId){
       return Observable.create(e -> {
            try {
                // Page 1 with Integer.MAX_VALUE as the page size asks for the whole list in a
                // single page.
                Map<String, Long> map = EMClient.getInstance().groupManager().fetchGroupMuteList(groupId, 1, Integer.MAX_VALUE);
                // A null map from the client becomes an empty map, so a group with no mute list
                // makes isMuteList emit false rather than an error.
                if(map==null){
                    map=new HashMap<>();
                }
                // Emission is skipped once the subscriber has disposed, since the blocking call
                // may return after that point.
                if (!e.isDisposed()) {
                    e.onNext(map);
                    e.onComplete();
                }
            } catch (Exception e1) {
                if (!e.isDisposed()) {
                    e.onError(e1);
                }
            }
        });
    }

    public Observable<Boolean> muteGroupMembers(String groupId, ArrayList<String> memIds){
        return Observable.create(e -> {
            try {
                EMClient.getInstance().groupManager().muteGroupMembers(groupId, memIds, 1039228928);
                if (!e.isDisposed()) {
                    e.onNext(true);
                    e.onComplete();
                }
            } catch (Exception e1) {
                if (!e.isDisposed()) {
                    e.onError(e1);
                }
            }
        });
    }
    public Observable<Boolean> unMuteGroupMembers(String groupId, ArrayList<String> memIds){
        return Observable.create(e -> {
            try {
                EMClient.getInstance().groupManager().unMuteGroupMembers(groupId, memIds);
                if (!e.isDisposed()) {
                    e.onNext(true);
                    e.onComplete();
                }
            } catch (Exception e1) {
                if (!e.isDisposed()) {
                    e.onError(e1);
                }
            }
        });
    }

    /**
     * Wraps the single id in a list and picks the mute or unmute call by the flag.
     */
    public Observable<Boolean> muteGroupMembers(String groupId, String id, boolean mute){
        ArrayList<String> ids=new ArrayList<>();
        ids.add(id);
        if(mute){
            return muteGroupMembers(groupId,ids);
        }else {
            return unMuteGroupMembers(groupId,ids);
        }
    }

}
