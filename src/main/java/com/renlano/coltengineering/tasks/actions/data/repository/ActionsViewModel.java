/*
 * Android ViewModel that, when constructed, gets the shared ActionsRepository from the singleton
 * remote source and a new local source built on the application.
 */
package com.renlano.coltengineering.tasks.actions.data.repository;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class ActionsViewModel extends AndroidViewModel {
    private ActionsRepository repository;
    public ActionsViewModel(@NonNull Application application) {
        super(application);
        // If the repository already exists, the local source built here is not used, because
        // getInstance ignores its arguments then.
        repository=ActionsRepository.getInstance(ActionsRemoteSource.getInstance(),new ActionsLocalSource(application));

    }
}
