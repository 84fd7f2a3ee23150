package com.veltevio.sdkacc.j1;

/**
 * A floating view's config.
 */
public class a {
    /** the layout to inflate */
    public int e;
}
