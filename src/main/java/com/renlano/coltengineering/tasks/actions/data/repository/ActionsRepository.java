/*
 * Keeps one static repository that pairs the action remote source with the local source.
 * getInstance builds it on the first call and returns that same object afterwards. destroy clears
 * the static slot, so the next getInstance builds a new repository from the sources passed to it
 * then.
 */
package com.renlano.coltengineering.tasks.actions.data.repository;

/*
Repository for actions, holding the local and remote data sources.
 */
public class ActionsRepository {


    private static ActionsRepository INSTANCE;

    private ActionsLocalSource localSource;
    private ActionsRemoteSource remoteSource;

    /**
     * Arguments are used only when no instance exists yet; once one is built, later sources are
     * ignored.
     */
    public static ActionsRepository getInstance(ActionsRemoteSource remoteSource, ActionsLocalSource localSource) {
        if (INSTANCE == null) {
            INSTANCE = new ActionsRepository(remoteSource, localSource);
        }
        return INSTANCE;
    }

    private ActionsRepository(ActionsRemoteSource remoteSource,ActionsLocalSource localSource) {
        this.remoteSource = remoteSource;
        this.localSource = localSource;
    }

    public void destroy() {
        INSTANCE=null;
    }

}
