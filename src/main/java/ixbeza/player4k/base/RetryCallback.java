/*
 * Handles the results of a second request, retryCall, made for a series, channel or movie load
 * (kind 0, 1 or anything else) while holding on to that load's first call. On success it stores
 * the list in Realm, reapplies saved favourites, locks or resume data, then counts down the shared
 * latch and notifies the loader. A rejected or empty response hands firstCall straight back to the
 * loader's matching retry method with attempt 0. A failure enqueues a clone of retryCall one
 * second later, until the third try fails and the same hand-back happens.
 */
package ixbeza.player4k.base;

import android.os.Handler;
import android.os.Looper;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixbeza.player4k.models.ResumeModel;
import ixbeza.player4k.models.ResumeSeriesModel;

public final class RetryCallback implements Callback {
    public final int kind;
    public final BaseActivity loader;
    public final CountDownLatch latch;
    public final Call firstCall;
    /**
     * Kept as a template: each repeat enqueues a clone, because a Retrofit Call can only be
     * executed once.
     */
    public final Call retryCall;
    /**
     * Starting at 0, tries 0, 1 and 2 are made; when try 2 fails, 2+1 reaches 3 and the loader
     * resumes firstCall with attempt reset to 0.
     */
    public final int attempt;
    public RetryCallback(BaseActivity loader, CountDownLatch latch, Call first, Call retry, int attempt, int kind) {
        this.kind = kind; this.loader = loader; this.latch = latch; this.firstCall = first; this.retryCall = retry; this.attempt = attempt; }
    // after three failed attempts the first call is retried instead
    @Override public final void onFailure(Call call, Throwable t) {
        switch(kind) {
            case 0:
                new Handler(Looper.getMainLooper()).postDelayed(()->{
                    // Each repeat passes firstCall and retryCall unchanged, so the fallback always
                    // returns to the same first request.
                    if(attempt+1>=3)loader.retrySeries(firstCall,latch,0);else retryCall.clone().enqueue(new RetryCallback(loader,latch,firstCall,retryCall,attempt+1,0));
                },1000);
                break;
            case 1:
                new Handler(Looper.getMainLooper()).postDelayed(()->{
                    if(attempt+1>=3)loader.retryChannels(firstCall,latch,0);else retryCall.clone().enqueue(new RetryCallback(loader,latch,firstCall,retryCall,attempt+1,1));
                },1000);
                break;
            default:
                new Handler(Looper.getMainLooper()).postDelayed(()->{
                    if(attempt+1>=3)loader.retryMovies(firstCall,latch,0);else retryCall.clone().enqueue(new RetryCallback(loader,latch,firstCall,retryCall,attempt+1,2));
                },1000);
                break;
        }
    }
    @Override public final void onResponse(Call call, Response response) {
        switch(kind) {
        case 0:
            // Here an unsuccessful or empty response skips the remaining tries of retryCall and
            // goes back to firstCall at once, without the one-second delay.
            if(response.isSuccessful()&&response.body()!=null&&!((List<?>)response.body()).isEmpty()) {
                List<ResumeSeriesModel> body=(List<ResumeSeriesModel>)response.body();
                List<String> favoriteIds=loader.appSettings.getSavedFavoriteSeries();
                List<ResumeSeriesModel> resumeModels=loader.appSettings.getSeriesModels();
                // These are the same storage steps as LoadCallback's series branch, with different
                // transaction codes; resume updates are again asynchronous and may finish after
                // the latch is counted down.
                try{Realm realm=Realm.getDefaultInstance();realm.executeTransaction(new RealmInsertTransaction(3, body));if(!favoriteIds.isEmpty())for(String id:favoriteIds)realm.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(id, 8));if(!resumeModels.isEmpty())for(ResumeSeriesModel resume:resumeModels)realm.executeTransactionAsync(new SeriesResumeTransaction(resume, 1),(Realm.Transaction.OnSuccess)null);realm.close();}catch(Exception e){}
                latch.countDown();loader.notifyLoaded(latch);
            } else loader.retrySeries(firstCall,latch,0);
            break;
        case 1:
            if(response.isSuccessful()&&response.body()!=null&&!((List<?>)response.body()).isEmpty()) {
                List<String> favoriteIds=loader.appSettings.getSavedFavoriteIds();List<String> lockedIds=loader.appSettings.getSavedLockedIds();
                // Favourite ids and then locked ids are marked, one transaction each, after the
                // channel list is saved; an exception skips the rest, but the latch still counts
                // down.
                try{Realm realm=Realm.getDefaultInstance();realm.executeTransaction(new ResponseSaveTransaction(response, 1));if(!favoriteIds.isEmpty())for(String id:favoriteIds)realm.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(id, 10));if(!lockedIds.isEmpty())for(String id:lockedIds)realm.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(id, 11));realm.close();}catch(Exception e){}
                latch.countDown();loader.notifyLoaded(latch);
            } else loader.retryChannels(firstCall,latch,0);
            break;
        default:
            if(response.isSuccessful()&&response.body()!=null&&!((List<?>)response.body()).isEmpty()) {
                List<String> favoriteIds=loader.appSettings.getSavedFavoriteMovies();
                List<ResumeModel> resumeModels=loader.appSettings.getMovieModels();
                // Movie resume entries run synchronously, unlike the series ones, so when no
                // exception occurs they are committed before the loader is notified.
                try{Realm realm=Realm.getDefaultInstance();realm.executeTransaction(new ResponseSaveTransaction(response, 3));if(!favoriteIds.isEmpty())for(String id:favoriteIds)realm.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(id, 14));if(!resumeModels.isEmpty())for(ResumeModel resume:resumeModels)realm.executeTransaction(new MovieResumeTransaction(resume, 2));realm.close();}catch(Exception e){}
                latch.countDown();loader.notifyLoaded(latch);
            } else loader.retryMovies(firstCall,latch,0);
            break;
        }
    }
}
