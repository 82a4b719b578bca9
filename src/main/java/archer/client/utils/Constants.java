package archer.client.utils;

/**
 * The Class Constants.
 * 
 */
public final class Constants {
}
