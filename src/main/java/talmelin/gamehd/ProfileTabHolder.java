/*
 * Per-tab record for the tab listener: the tag and the fragment class are fixed, args is always
 * null, and the fragment is filled in lazily.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class ProfileTabHolder 
{
    final String tag;
    
    final Bundle args;
    
    final Class<?> clazz;
    
    Fragment fragment;
    
    ProfileTabHolder(String t, Class<?> c) {
        tag = t;
        clazz = c;
        args = null;
    }
}
