package com.renlano.coltengineering.tasks.actions.data.repository;

/*
Remote source for actions.
 */
public class ActionsRemoteSource {

    /**
     * Holds the single shared instance until destory clears it.
     */
    private static ActionsRemoteSource INSTANCE;


    /**
     * Not synchronized; two threads racing on first use could each create an instance.
     */
    public static ActionsRemoteSource getInstance() {//created lazily on first use
        if (INSTANCE == null) {
            INSTANCE = new ActionsRemoteSource();
        }
        return INSTANCE;
    }

    /**
     * Only drops the static reference; holders of the old instance keep using it.
     */
    public void destory() {
        INSTANCE = null;
    }

}
