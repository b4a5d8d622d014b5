/*
 * Generic result callback for repository calls: data on success, a RepositoryError on failure.
 */
package com.renlano.coltengineering.global;

import com.renlano.coltengineering.repositoryerror.RepositoryError;

public interface RepoCallback<T> {
    void onSuccess(T data);
    void onFailure(RepositoryError error);
}
