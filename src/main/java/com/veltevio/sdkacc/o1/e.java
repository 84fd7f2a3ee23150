package com.veltevio.sdkacc.o1;

/**
 * Holds the floating-view manager.
 */
public class e {

    private static final e instance = new e();
    private FloatViewManager manager;

    public static e b() {
        return instance;
    }

    /**
     * @return the manager that Initializer.initialize() set up, or null before that
     */
    public FloatViewManager a() {
        return manager;
    }

    public void setManager(FloatViewManager manager) {
        this.manager = manager;
    }
}
