package com.bumptech.glide;

/** A request to launch an app: f the package, g the activity class (may be null), h the label. */
public class k_2 {
    public boolean e;
    public String f;
    public String g;
    public Object h;
}
