/*
 * Sends key/value votes to the remote VoteApi through one shared instance, running each request on
 * the IO scheduler and returning nothing to the caller.
 */
package com.sj4399.gamehelper.hpjy.core.remote;

import com.sj4399.gamehelper.hpjy.data.network.LoggingSubscriber;
import com.sj4399.gamehelper.hpjy.data.vote.VoteApi;
import com.sj4399.gamehelper.hpjy.data.vote.VoteApiImpl;

import rx.schedulers.Schedulers;

/**
 * 用来提交远程数据<br/>
 * 使用单例模式
 */
public class DataSubmitter {
    private VoteApi repository = new VoteApiImpl();

    private DataSubmitter() {
    }

    private static final class SingletonHolder {
        private static final DataSubmitter INSTANCE = new DataSubmitter();
    }

    public static DataSubmitter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Fire-and-forget: results go only to a LoggingSubscriber, so callers cannot tell whether the
     * vote succeeded.
     */
    public void submit(String key, String value) {
        repository
                .setVote(key, value)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new LoggingSubscriber());
    }
}
