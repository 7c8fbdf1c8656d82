package ru.subprogram.wordsforloved.app;

import android.app.Application;

import g1.AppRepository;

/**
 * The application: opens the database once and holds the repository over it.
 */
public class CAApplication extends Application {
    private AppRepository repository;

    @Override
    public void onCreate() {
        super.onCreate();
        repository = new AppRepository(this);
    }

    public AppRepository getRepository() {
        return repository;
    }
}
