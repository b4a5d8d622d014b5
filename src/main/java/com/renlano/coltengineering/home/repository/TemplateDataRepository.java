/*
 * Coordinates the remote and local template sources so that each successful fetch is written to
 * local storage before the caller sees it. Each fetch method gives the remote source a wrapping
 * callback. On success the wrapper saves the result, reloads it from storage and passes the
 * reloaded copy on. Failures are forwarded unchanged. The load methods skip the network and return
 * whatever was last stored.
 */
package com.renlano.coltengineering.home.repository;

import com.renlano.coltengineering.home.data.response.CategoryList;
import com.renlano.coltengineering.home.data.response.TemplateData;
import com.renlano.coltengineering.home.data.response.VersionResponse;
import com.renlano.coltengineering.repositoryerror.RepositoryError;

public class TemplateDataRepository {

    /**
     * This is a single shared instance. getInstance uses its arguments only on the first call, and
     * later calls return the same object with the original sources.
     */
    private static TemplateDataRepository INSTANCE = null;
    private TemplateRemoteDataSource remoteDataSource;
    private TemplateLocalDataSource localDataSource;

    public static TemplateDataRepository getInstance(TemplateRemoteDataSource remoteSource,
                                                     TemplateLocalDataSource localDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new TemplateDataRepository(remoteSource, localDataSource);
        }
        return INSTANCE;
    }

    private TemplateDataRepository(TemplateRemoteDataSource remoteSource,
                                   TemplateLocalDataSource localDataSource) {
        this.remoteDataSource = remoteSource;
        this.localDataSource = localDataSource;
    }


    /**
     * The caller receives the reloaded copy rather than data itself. What it sees has gone through
     * a Gson round trip and matches what a later loadDropDownValues call returns.
     */
    public void fetchDropDownValues(String token, final DropDownCallback callback) {
        remoteDataSource.getDropDownValues(token, new DropDownCallback() {
            @Override
            public void onSuccess(TemplateData data) {
                // Saving must happen before loading, otherwise the reload would return the
                // previously stored value instead of the new one.
                localDataSource.saveDropDownValues(data);
                callback.onSuccess(localDataSource.loadDropDownValues());
            }

            @Override
            public void onFailure(RepositoryError httpError) {
                callback.onFailure(httpError);
            }
        });
    }

    public void fetchCategoryValues(String token, final CategoryCallback callback) {
        remoteDataSource.getCategoryValues(token, new CategoryCallback() {
            @Override
            public void onSuccess(CategoryList categoryList) {
                // The same save-then-reload order applies here. The CategoryList passed on is
                // rebuilt from storage rather than being the instance the remote source produced.
                localDataSource.saveCategoryValues(categoryList);
                callback.onSuccess(localDataSource.loadCategoryValues());
            }

            @Override
            public void onFailure(RepositoryError httpError) {
                callback.onFailure(httpError);
            }
        });
    }

    public void fetchVersion(String token, final VersionCallback callback) {
        remoteDataSource.getVersion(token, new VersionCallback() {
            @Override
            public void onSuccess(VersionResponse response) {
                // The version is also stored before it is read back, so loadVersion afterwards
                // returns this latest value.
                localDataSource.saveVersion(response);
                callback.onSuccess(localDataSource.loadVersion());
            }

            @Override
            public void onFailure(RepositoryError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * This reads only stored data, so the result reflects whatever the last successful fetch
     * saved.
     */
    public TemplateData loadDropDownValues() {
        return localDataSource.loadDropDownValues();
    }


    public CategoryList loadCategoryValues() {
        return localDataSource.loadCategoryValues();
    }

    public VersionResponse loadVersion() {
        return localDataSource.loadVersion();
    }

}
