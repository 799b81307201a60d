package com.facebook.ads;

/** Stand-in for the Audience Network ad SDK (stubs/, see README): no ad network here. */
public interface Ad {
}
