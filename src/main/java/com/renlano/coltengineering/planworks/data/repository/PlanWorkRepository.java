/*
 * Keeps one shared repository whose raise overloads forward their arguments unchanged to the
 * remote data source, so all network handling and error mapping happen there.
 */
package com.renlano.coltengineering.planworks.data.repository;

import com.renlano.coltengineering.planworks.data.model.request.raise.RaisePlanWorkModule;

/**
 * Repository holding the remote and local plan-work data sources;
 * raise requests are passed on to the remote data source.
 *
 */

public class PlanWorkRepository{
    private PlanWorkLocalDataSource localDataSource;
    private PlanWorkRemoteDataSource remoteDataSource;

    private static PlanWorkRepository INSTANCE = null;

    /**
     * The sources passed on the first call are kept for the life of the instance; later calls
     * return that instance and ignore their arguments.
     */
    public static PlanWorkRepository getInstance(PlanWorkRemoteDataSource remoteDataSource, PlanWorkLocalDataSource localDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new PlanWorkRepository(remoteDataSource, localDataSource);
        }
        return INSTANCE;
    }

    private PlanWorkRepository(PlanWorkRemoteDataSource remoteSource, PlanWorkLocalDataSource localDataSource) {
        this.remoteDataSource = remoteSource;
        this.localDataSource = localDataSource;
    }

    /**
     * Returns at once; the outcome arrives later through the callback.
     */
    public void raise(String token, RaisePlanWorkModule planWorkModule, final RaisePlanWorkCallback callback) {
        this.remoteDataSource.raise(token, planWorkModule, callback);
    }

    public void raise(String token, String body, final RaisePlanWorkCallback callback) {
        this.remoteDataSource.raise(token, body, callback);
    }
}
