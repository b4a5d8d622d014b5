/*
 * Receives the outcome of an asynchronous category fetch, which is either the parsed CategoryList
 * or a RepositoryError.
 */
package com.renlano.coltengineering.home.repository;

import com.renlano.coltengineering.home.data.response.CategoryList;
import com.renlano.coltengineering.repositoryerror.RepositoryError;

public interface CategoryCallback {
    void onSuccess(CategoryList categoryList);
    void onFailure(RepositoryError httpError);
}
