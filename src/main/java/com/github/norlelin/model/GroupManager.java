/*
 * Looks up group details, first in the local greenDAO table and otherwise through a ChatModel
 * network request, and stores details with insertOrReplace. Every network lookup goes through one
 * synchronized method that keeps at most one shared in-flight Observable per group id, so callers
 * asking for the same group at the same time join a single request. Callers can read one group as
 * an Observable, read it through a callback delivered on the main thread, or fetch several groups
 * at once as an ordered list.
 */
package com.github.norlelin.model;

import com.github.norlelin.bean.GroupDetail;
import com.github.norlelin.db.GroupDetailDao;
import com.github.norlelin.db.manager.GreenDaoManager;
import com.github.norlelin.utils.CallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GroupManager {
    private static GroupManager instance;
    public static GroupManager getInstance(){
        if (instance==null){
            synchronized (GroupManager.class){
                if (instance==null){
                    instance=new GroupManager();
                }
            }
        }
        return instance;
    }
    private GroupManager(){}
    /**
     * Keyed by group id. An entry lives only while its request is active, because doFinally
     * removes it once the shared upstream completes, fails or loses all subscribers.
     */
    private static Map<String, Observable<GroupDetail>> observableByGroupId=new ConcurrentHashMap<>();
    private synchronized Observable<GroupDetail> getGroupInfoFormService(String groupId){
       Observable<GroupDetail> observable =observableByGroupId.get(groupId);
       if(observable==null){
           observable=ChatModel.getInstance().getGroupInfo(groupId)
                   .doFinally(()->observableByGroupId.remove(groupId))
                   .share();
           observableByGroupId.put(groupId,observable);
       }
       return observable;
    }

    public Observable<List<GroupDetail>> updateDBFormService(String... ids){
        if(ids!=null&&ids.length>0){
            Observable[] observables=new Observable[ids.length];
            for (int i=0;i<observables.length;i++){
                // Each request is subscribed on its own new thread so the fetches run in parallel.
                // An id repeated in the array gets the same shared Observable from the map.
                observables[i]=getGroupInfoFormService(ids[i]).subscribeOn(Schedulers.newThread());
            }
            // Results come in the order of ids, e.g. ids {"a","b"} gives [detail of a, detail of
            // b]. With delayError set to true, a failed fetch ends the stream with an error
            // instead of a list.
            return Observable.zipArray(objects->{
                List<GroupDetail> groupDetails=new ArrayList<>();
                for (Object object:objects){
                    groupDetails.add((GroupDetail) object);
                }
                return groupDetails;
            },true,Observable.bufferSize(),observables);
        }
        return Observable.just(new ArrayList<>());
    }

    public Observable<GroupDetail> getGroupInfoObservable(String groupId){
        // The database query runs synchronously on the calling thread. Only a miss falls back to
        // the shared network request.
        GroupDetail db=getGroupInfo(groupId);
        if(db!=null){
            return Observable.just(db);
        }
        return getGroupInfoFormService(groupId);
    }

    public GroupDetail getGroupInfo(String groupId, CallBack<GroupDetail> callback){
        GroupDetail db=getGroupInfo(groupId);
        if(db!=null){
            return db;
        }
        // On a miss the method returns null at once, and the detail arrives later through the
        // callback on the main thread. Errors are ignored, so the callback is never called for a
        // failed fetch.
        getGroupInfoFormService(groupId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onCall,e->{});
        return null;
    }

    private  GroupDetail  getGroupInfo(String groupId) {
        GroupDetailDao groupDetailDao= GreenDaoManager.getInstance().getDaoSession().getGroupDetailDao();
        return groupDetailDao.queryBuilder().where(GroupDetailDao.Properties.Group_id.eq(groupId)).unique();
    }

    public void setGroupInfo(String groupId,GroupDetail groupDetail){
        GroupDetailDao groupDetailDao= GreenDaoManager.getInstance().getDaoSession().getGroupDetailDao();
        groupDetailDao.insertOrReplace(groupDetail);
    }

}
