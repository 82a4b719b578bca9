/*
 * Holds one compile-time integer constant, google_play_services_version, for code reading it
 * statically.
 */
package bk.netinfo.gamebai;

public final class R$integer {
    public static final int google_play_services_version = 2131230720;
}
