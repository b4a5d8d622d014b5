/*
 * Callback that receives a loaded list of task detail parameters.
 */
package com.renlano.coltengineering.tasks.ui;

import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsParam;

import java.util.List;

public interface PomDetailsListener {
    void OnLoaded(List<TaskDetailsParam> list);
}
