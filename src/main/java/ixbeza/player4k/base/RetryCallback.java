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
    public final Call retryCall;
    public final int attempt;
    public RetryCallback(BaseActivity loader, CountDownLatch latch, Call first, Call retry, int attempt, int kind) {
        this.kind = kind; this.loader = loader; this.latch = latch; this.firstCall = first; this.retryCall = retry; this.attempt = attempt; }
    // after three failed attempts the first call is retried instead
    @Override public final void onFailure(Call call, Throwable t) {
        switch(kind) {
            case 0:
                new Handler(Looper.getMainLooper()).postDelayed(()->{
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
            if(response.isSuccessful()&&response.body()!=null&&!((List<?>)response.body()).isEmpty()) {
                List<ResumeSeriesModel> body=(List<ResumeSeriesModel>)response.body();
                List<String> dl=loader.appSettings.getSavedFavoriteSeries();
                List<ResumeSeriesModel> rl=loader.appSettings.getSeriesModels();
                try{Realm rr=Realm.getDefaultInstance();rr.executeTransaction(new RealmInsertTransaction(3, body));if(!dl.isEmpty())for(String id:dl)rr.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(id, 8));if(!rl.isEmpty())for(ResumeSeriesModel m:rl)rr.executeTransactionAsync(new SeriesResumeTransaction(m, 1),(Realm.Transaction.OnSuccess)null);rr.close();}catch(Exception e){}
                latch.countDown();loader.notifyLoaded(latch);
            } else loader.retrySeries(firstCall,latch,0);
            break;
        case 1:
            if(response.isSuccessful()&&response.body()!=null&&!((List<?>)response.body()).isEmpty()) {
                List<String> dl10=loader.appSettings.getSavedFavoriteIds();List<String> dl11=loader.appSettings.getSavedLockedIds();
                try{Realm rr=Realm.getDefaultInstance();rr.executeTransaction(new ResponseSaveTransaction(response, 1));if(!dl10.isEmpty())for(String id:dl10)rr.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(id, 10));if(!dl11.isEmpty())for(String id:dl11)rr.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(id, 11));rr.close();}catch(Exception e){}
                latch.countDown();loader.notifyLoaded(latch);
            } else loader.retryChannels(firstCall,latch,0);
            break;
        default:
            if(response.isSuccessful()&&response.body()!=null&&!((List<?>)response.body()).isEmpty()) {
                List<String> dl=loader.appSettings.getSavedFavoriteMovies();
                List<ResumeModel> rl=loader.appSettings.getMovieModels();
                try{Realm rr=Realm.getDefaultInstance();rr.executeTransaction(new ResponseSaveTransaction(response, 3));if(!dl.isEmpty())for(String id:dl)rr.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(id, 14));if(!rl.isEmpty())for(ResumeModel m:rl)rr.executeTransaction(new MovieResumeTransaction(m, 2));rr.close();}catch(Exception e){}
                latch.countDown();loader.notifyLoaded(latch);
            } else loader.retryMovies(firstCall,latch,0);
            break;
        }
    }
}
