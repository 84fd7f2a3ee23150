/*
 * Holds, in an eagerly created singleton, the FloatViewManager that Initializer stores and
 * ApplicationHolder reads. Every caller shares one slot, and each setManager overwrites it.
 */
package com.veltevio.sdkacc.o1;

/**
 * Holds the floating-view manager.
 */
public class ManagerHolder {

    private static final ManagerHolder instance = new ManagerHolder();
    private FloatViewManager manager;

    public static ManagerHolder getInstance() {
        return instance;
    }

    /**
     * @return the manager that Initializer.initialize() set up, or null before that
     */
    public FloatViewManager getManager() {
        return manager;
    }

    public void setManager(FloatViewManager manager) {
        this.manager = manager;
    }
}
