package com.veltevio.sdkacc.j1;

/**
 * A floating view's config.
 */
public class ViewConfig {
    /** the layout to inflate */
    public int layoutId;
}
