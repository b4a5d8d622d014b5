/*
 * Holds the two action DAOs, both taken from the one AppDatabase object returned for the given
 * application. Every constructor call fetches them again, and ActionsViewModel builds a new
 * instance each time it is created.
 */
package com.renlano.coltengineering.tasks.actions.data.repository;

import android.app.Application;

import com.renlano.coltengineering.database.AppDatabase;
import com.renlano.coltengineering.tasks.actions.data.dao.TaskActionExecutionDao;
import com.renlano.coltengineering.tasks.actions.data.dao.TaskActionInfoDao;

/*
Local data source for actions, backed by the Room database DAOs.
 */
public class ActionsLocalSource {
    private static ActionsLocalSource INSTANCE;
     private TaskActionInfoDao mInfoDao;
     private TaskActionExecutionDao mExecutionDao;

    /**
     * Both DAOs come from the same database object, so reads and writes through either one hit the
     * same database.
     */
    public ActionsLocalSource(Application application) {
        AppDatabase mDatabase = AppDatabase.getInstance(application);
        this.mInfoDao = mDatabase.taskActionInfoDao();
        this.mExecutionDao = mDatabase.taskActionExecutionDao();
    }

}
