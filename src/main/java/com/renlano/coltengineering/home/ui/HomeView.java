package com.renlano.coltengineering.home.ui;

/**
 * Screen callbacks for the home dashboard: one setter per counter, plus showing and hiding a
 * progress message.
 */
public interface HomeView {
    void showTotalTasks(int totalTaskCount);
    void showInstallationTasks(int installation);
    void showMaintenanceTasks(int maintenance);
    void showNewTasks(int newTask);
    void showInProgressTasks(int inProgressTask);
    void showCompletedTasks(int completedTask);

    void showProgress(String message);
    void hideProgress();
}
