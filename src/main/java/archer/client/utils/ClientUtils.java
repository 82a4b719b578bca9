/*
 * Static helpers shared by the client screens. They format numbers, names and dates for display,
 * and they map game codes, room tiers, honors and purchase results to string resources, activity
 * classes and asset images. Other helpers wrap platform services for network, screen, device,
 * carrier and package queries. getCpId and getSubCp read shared preferences first, then fall back
 * to a text resource bundled in the package and store what they read through PrefsStore.
 * runAndWait works with CountDownTask to block the caller until a task posted to the engine has
 * finished.
 */
package archer.client.utils;

import app.dialog.DialogType;
import app.dialog.MessageDialog;
import app.game.callback.TaskPoster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import archer.common.HonorResult;
import archer.common.Tier;
import archer.common.types.MobileCarrier;
import archer.common.types.PurchaseResult;

import talmelin.gamehd.BacayTableActivity;
import talmelin.gamehd.ChanTableActivity;
import talmelin.gamehd.LiengTableActivity;
import talmelin.gamehd.MainActivity;
import talmelin.gamehd.MaubinhTableActivity;
import talmelin.gamehd.PhomTableActivity;
import talmelin.gamehd.PokerTableActivity;
import talmelin.gamehd.RoomTypesActivity;
import talmelin.gamehd.TLMNTableActivity;
import talmelin.gamehd.TableListActivity;
import talmelin.gamehd.XamTableActivity;
import talmelin.gamehd.XengClientActivity;
import talmelin.gamehd.XiDzachTableActivity;
import talmelin.gamehd.XitoTableActivity;

import gamebai.phom.tienlen.xito.R;

import org.network.core.client.GameClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

public final class ClientUtils {

    /**
     * Values above 100,000,000 are shown in whole millions and values from 100,000 upward in whole
     * thousands, both truncated by integer division. For example, 250,000,000 gives "250M",
     * 123,456 gives "123K" and 99,999 stays "99999". Exactly 100,000,000 falls into the thousands
     * branch and gives "100000K".
     */
    public static String formatShortNumber(int value)
    {
        if (value > 100000000)
            return new StringBuilder().append(value / 1000000).append("M").toString();
        if (value >= 100000)
            return new StringBuilder().append(value / 1000).append("K").toString();
        return Integer.toString(value);
    }

    /**
     * The thresholds are lower than in formatShortNumber: 1,500 gives "1K", 2,345,678 gives "2M",
     * and 999 or less, negatives included, is printed in full.
     */
    public static String formatShortCount(int value)
    {
        if (value > 999999)
            return new StringBuilder().append(value / 1000000).append("M").toString();
        if (value > 999)
            return new StringBuilder().append(value / 1000).append("K").toString();
        return Integer.toString(value);
    }

    /**
     * Names longer than 8 characters keep their first 7 characters plus two dots, so "abcdefghij"
     * becomes "abcdefg..", while an 8-character name passes unchanged. A null name throws.
     */
    public static String truncateName(String name)
    {
        if (name.length() > 8)
        {
            return new StringBuilder().append(name.substring(0, 7)).append("..").toString();
        }
        return name;
    }

    /**
     * Digits are grouped with the default locale's separator, for example 1234567 becomes
     * "1,234,567" in an English locale.
     */
    public static String formatWithSeparators(int value)
    {
        return String.format("%,d", value);
    }

    /**
     * Only positive values get an explicit plus, because negatives already carry the formatter's
     * minus and zero gets no sign. For example, 1500 gives "+1,500$" and -20 gives "-20$".
     */
    public static String formatSignedAmount(int value)
    {
        String sign = "";
        if (value > 0)
        {
            sign = "+";
        }
        return new StringBuilder().append(sign).append(String.format("%,d", value)).append("$").toString();
    }
    
    /**
     * The command is posted to the engine inside a CountDownTask, whose finally block counts the
     * latch down even if the command throws, and the calling thread blocks until that happens. If
     * the wait is interrupted, the trace is printed and the method returns while the command may
     * still be pending.
     */
    public static void runAndWait(final org.anddev.andengine.d.c.b engine, final Runnable command)
    {
        final CountDownLatch latch = new CountDownLatch(1);
        engine.a(new CountDownTask(latch, command));
        try
        {
            latch.await();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The context is cast to Activity, so any other kind of context throws ClassCastException.
     */
    public static String getResourceString(final Context context, final int resId)
    {
        Activity activity = (Activity)context;
        return activity.getResources().getString(resId);
    }
    
    /**
     * Points on an edge count as inside, so x equal to left or right returns true. The method
     * expects left <= right and top <= bottom, and with reversed bounds no point passes.
     */
    public static boolean isInsideRect(float x, float y, float left, float top, float right, float bottom)
    {
        if (x < left)
            return false;
        if (y < top)
            return false;
        if (x > right)
            return false;
        if (y > bottom)
            return false;
        return true;
    }

    /**
     * A network that is still connecting counts as available, and no active network gives false.
     */
    public static boolean isNetworkAvailable(final Context context)
    {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting());
    }
    
    /**
     * Index 0 holds the width and index 1 the height, both as reported by the default display.
     */
    public static int[] getScreenSize(final Context context)
    {
        final int[] temp = new int[2];
        final WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        temp[0] = wm.getDefaultDisplay().getWidth();
        temp[1] = wm.getDefaultDisplay().getHeight();
        return temp;
    }
    
    public static String formatDate(final Date date)
    {
        // A new SimpleDateFormat is built on each call because that class is not thread-safe, and
        // the output is day, month and four-digit year joined by dashes.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        return sdf.format(date);
    }
    
    public static String formatDateWithPattern(final Date date, final String pattern)
    {
        // The pattern uses SimpleDateFormat syntax, and an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }
    
    /**
     * Reads items/<imageName>.png from the assets. A missing asset or a read error prints the
     * trace and returns null, so callers must handle a null drawable.
     */
    public static Drawable loadItemIcon(final Context context, final String imageName)
    {
        InputStream is;
        Drawable drawable = null;
        try
        {
            AssetManager am = context.getAssets();
            is = am.open("items/" + imageName + ".png");
            drawable = Drawable.createFromStream(is, "");
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return drawable;
    }

    public static String getGameTitle(final Context context, final byte gameType)
    {
        // Any code without a case below, 0 included, keeps this default title.
        int resId = R.string.game_text_phom;
        switch (gameType)
        {
            case 1:
                resId = R.string.game_text_3cay;
                break;
            case 15:
                resId = R.string.game_text_maubinh;
                break;
            case 14:
                resId = R.string.game_text_xidzach;
                break;
            case 17:
                resId = R.string.game_text_chan;
                break;
            case 3:
                resId = R.string.game_text_poker;
                break;
            case 6:
                resId = R.string.game_text_lieng;
                break;
            case 5:
                resId = R.string.game_text_xam;
                break;
            case 2:
                resId = R.string.game_text_xito;
                break;
            case 4:
                resId = R.string.game_text_tlmn;
                break;
        }
        return getResourceString(context, resId);
    }

    /**
     * Tiers other than DAI_GIA, VIP and SOLO get the binhdan string. The chosen string is a format
     * pattern filled with the title of the game that the GameClient singleton currently reports,
     * so the label depends on that shared state rather than on an argument.
     */
    public static String getRoomTypeLabel(final Context context, final Tier tier)
    {
        int resId = R.string.room_type_binhdan;
        switch (tier)
        {
            case DAI_GIA:
                resId = R.string.room_type_daigia;
                break;
            case VIP:
                resId = R.string.room_type_vip;
                break;
            case SOLO:
                resId = R.string.room_type_solo;
                break;
        }

        String format = getResourceString(context, resId);
        return String.format(format, getGameTitle(context, GameClient.getInstance().getGameId()));
    }
    
    /**
     * The view's context must implement TaskPoster or the cast throws, and the null check only
     * skips a null context.
     */
    public static void runOnGameActivity(final View view, final Runnable rn)
    {
        TaskPoster taskPoster = (TaskPoster)view.getContext();
        if (taskPoster != null)
            taskPoster.postTask(rn);
    }
    
    /**
     * Negative ids decide how deep navigation goes. A negative gameType gives MainActivity, and
     * gameType 7 gives XengClientActivity whatever the other ids are. Otherwise a negative
     * roomType gives RoomTypesActivity, a negative tableId gives TableListActivity, and only with
     * all three ids set is a table activity chosen. For example, (3, 0, -1) gives
     * TableListActivity and (3, 0, 2) gives PokerTableActivity, while a non-negative code with no
     * case stays MainActivity.
     */
    public static Class<?> resolveTableActivity(final byte gameType, final byte roomType, final byte tableId)
    {
        Class<?> cls = MainActivity.class;
        if (gameType < 0)
        {
            cls = MainActivity.class;
        }
        else if (gameType == 7)
        {
            cls = XengClientActivity.class;
        }
        else
        {
            if (roomType < 0)
                cls = RoomTypesActivity.class;
            else if (tableId < 0)
                cls = TableListActivity.class;
            else
            {
                switch (gameType)
                {
                    case 0:
                        cls = PhomTableActivity.class;
                        break;
                    case 1:
                        cls = BacayTableActivity.class;
                        break;
                    case 15:
                        cls = MaubinhTableActivity.class;
                        break;
                    case 14:
                        cls = XiDzachTableActivity.class;
                        break;
                    case 17:
                        cls = ChanTableActivity.class;
                        break;
                    case 3:
                        cls = PokerTableActivity.class;
                        break;
                    case 6:
                        cls = LiengTableActivity.class;
                        break;
                    case 5:
                        cls = XamTableActivity.class;
                        break;
                    case 2:
                        cls = XitoTableActivity.class;
                        break;
                    case 4:
                        cls = TLMNTableActivity.class;
                        break;
                }
            }
        }
        return cls;
    }

    /**
     * Builds the asset name under badges/ from the lower-cased outcome and tier enum names joined
     * by an underscore. A missing image prints the trace and yields null.
     */
    public static Drawable loadBadgeIcon(final Context context, final HonorResult honor)
    {
        InputStream istr;
        Drawable drawable = null;
        try
        {
            String imageName = honor.getOutcome().name().toLowerCase() + "_" + honor.getTier().name().toLowerCase() + ".png";
            AssetManager am = context.getAssets();
            istr = am.open("badges/" + imageName);
            drawable = Drawable.createFromStream(istr, "");
            istr.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Every result other than NotEnoughMoney and NotAvailable, null included, maps to
     * not_duplicated.
     */
    public static int getErrorMessageId(final PurchaseResult result)
    {
        int messageId = R.string.not_enough_money;
        if (result == PurchaseResult.NotEnoughMoney)
        {
            messageId = R.string.not_enough_money;
        }
        else if (result == PurchaseResult.NotAvailable)
        {
            messageId = R.string.not_available;
        }
        else
        {
            messageId = R.string.not_duplicated;
        }
        return messageId;
    }

    /**
     * Returns the display's scale factor, for example 1.0 at baseline density and 2.0 at twice
     * that density.
     */
    public static float getScreenDensity(Context context)
    {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * The Information dialog is shown at once and returned, so the caller can attach listeners or
     * dismiss it.
     */
    public static MessageDialog showConfirmDialog(Context context, String title)
    {
        MessageDialog dialog = new MessageDialog(context, R.layout.dlg_confirm, DialogType.Information, title);
        dialog.show();
        return dialog;
    }
    
    /**
     * Integer.MAX_VALUE marks an unranked player. Other ranks are zero-based and shown one higher,
     * so rank 0 is passed to the top_rank pattern as 1.
     */
    public static String getRankLabel(Context context, int rank)
    {
        if (rank == Integer.MAX_VALUE)
            return context.getString(R.string.unrank_text);
        return String.format(context.getString(R.string.top_rank), rank + 1);
    }
    
    /**
     * On a preference miss, this reads the first line of META-INF/cpid.txt through the class
     * loader and saves it through PrefsStore, and without that resource it saves and returns 1. If
     * the line is not numeric, parseInt throws before the save, the empty catch absorbs it, and -1
     * is returned with nothing stored. An empty resource leaves -1, which is then saved.
     */
    public static int getCpId(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        int cpId = preferences.getInt("cpid", -1);
        if (cpId == -1)
        {
            try
            {
                // Falls back to the id bundled in the package
                ClassLoader loader = context.getClass().getClassLoader();
                InputStream inputStream = loader.getResourceAsStream("META-INF/cpid.txt");
                if (inputStream == null)
                {
                    PrefsStore.saveCpId(context, 1);
                    cpId = 1;
                }
                else
                {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream, "UTF-8"));
                    String line = reader.readLine();
                    if (line != null)
                    {
                        cpId = Integer.parseInt(line);
                    }
                    PrefsStore.saveCpId(context, cpId);
                    inputStream.close();
                }
            }
            catch (Exception e) { }
        }
        return cpId;
    }
    
    /**
     * Appends the id to the market link of this app's package, so an id of 1 adds
     * "&referrer=cpid=1".
     */
    public static String getCpReferrer(Context context)
    {
        return new StringBuilder().append(getMarketUrl(GameConfig.packageName)).append("&referrer=cpid=").append(getCpId(context)).toString();
    }
    
    /**
     * getUser() must not be null here. The nickname is appended to the referrer as it is.
     */
    public static String getPlayStoreUrl()
    {
        String nickName = GameClient.getInstance().getUser().getName();
        return new StringBuilder().append(String.format("https://play.google.com/store/apps/details?id=%s", GameConfig.packageName)).append("&referrer=nick=").append(nickName).toString();
    }
    
    /**
     * Builds a market-scheme link for a package id, which ACTION_VIEW hands to whatever app
     * handles that scheme.
     */
    public static String getMarketUrl(String packageName)
    {
        return String.format("market://details?id=%s", packageName);
    }
    
    /**
     * Starts any handler for the link's scheme, and startActivity throws ActivityNotFoundException
     * when none exists.
     */
    public static void openUrl(Context context, String url)
    {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
    
    /**
     * Presence is decided only by whether getPackageInfo throws NameNotFoundException, and the
     * returned info is not used.
     */
    public static boolean isPackageInstalled(Context context, String packagename)
    {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try
        {
           pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
           installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
           installed = false;
        }
        return installed;
    }
    
    /**
     * The three GameConfig arrays are read in parallel, so newGameNames and newGameExtras must
     * be at least as long as newGamePackages. Only the first game that is neither installed nor
     * recorded in PrefsStore gets a dialog, and true means one was shown.
     */
    public static boolean showNewGameBonusDialog(Context context, Runnable callback)
    {
        for (int i = 0; i < GameConfig.newGamePackages.length; i++)
        {
            final String packageName = GameConfig.newGamePackages[i]; 
            final String displayName = GameConfig.newGameNames[i];
            final String extra = GameConfig.newGameExtras[i];
            // A game is skipped when it is present on the device or marked in PrefsStore.
            if (isPackageInstalled(context, packageName) == false &&
                PrefsStore.isInstalled(context, packageName) == false)
            {
                String message = null;
                // rateAppEnabled selects which message pattern is used, and both patterns receive
                // the display name and GameConfig.newGameBonus.
                if (GameConfig.rateAppEnabled)
                {
                    message = String.format(context.getResources().getString(R.string.inform_new_game_bonus), displayName, GameConfig.newGameBonus);
                }
                else
                {
                    message = String.format(context.getResources().getString(R.string.inform_new_game_bonus_without_rating), displayName, GameConfig.newGameBonus);
                }
                MessageDialog dialog = new MessageDialog(context, R.layout.dlg_confirm, DialogType.Confirm, message);
                dialog.show();
                // The listener gets this dialog so it can dismiss it, and it gets the extra as an
                // alternative market id.
                dialog.setResultListener(new NewGameBonusListener(dialog, packageName, extra, context, callback));
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when the context is not an Activity. Otherwise the answer reaches that
     * activity's onActivityResult with resultId as the request code.
     */
    public static void openUrlForResult(Context context, String url, int resultId)
    {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (context instanceof Activity)
        {
            Activity activity = (Activity)context;
            activity.startActivityForResult(intent, resultId);
        }
    }
    
    /**
     * Prefers the telephony device id, then falls back to the ANDROID_ID secure setting. A
     * remaining null becomes an empty string, so callers never receive null.
     */
    public static String getDeviceId(Context context)
    {
        String deviceId = "";
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm.getDeviceId() != null)
        {
            deviceId = tm.getDeviceId();
        }
        else
        {
            deviceId = Settings.Secure.getString(context.getApplicationContext()
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (deviceId == null)
        {
            deviceId = "";
        }
        return deviceId;
    }
    
    /**
     * Uses the same lookup as getCpId, but with the subcp key and META-INF/provider.txt, and here
     * null means nothing stored. A missing resource returns null without saving, so later calls
     * look the resource up again, while an empty resource saves null.
     */
    public static String getSubCp(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        String subCp = preferences.getString("subcp", null);
        if (subCp == null)
        {
            try
            {
                // Falls back to the provider bundled in the package
                ClassLoader loader = context.getClass().getClassLoader();
                InputStream inputStream = loader.getResourceAsStream("META-INF/provider.txt");
                if (inputStream == null)
                {
                    subCp = null;
                }
                else
                {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream, "UTF-8"));
                    String line = reader.readLine();
                    if (line != null)
                    {
                        subCp = line;
                    }
                    PrefsStore.saveSubCp(context, subCp);
                    inputStream.close();
                }
            }
            catch (Exception e) { }
        }
        return subCp;
    }
    
    /**
     * All spaces are removed from the operator name before it is compared case-insensitively with
     * five names, three of which map to VTE. An unknown name or any exception gives null.
     */
    public static MobileCarrier getNetworkCarrier(final Context context)
    {
        try
        {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String carrier = telManager.getNetworkOperatorName().trim().replace(" ", "");
            if (carrier.equalsIgnoreCase("MOBIFONE")) return MobileCarrier.VMS;
            if (carrier.equalsIgnoreCase("VINAPHONE")) return MobileCarrier.VNP;
            if (carrier.equalsIgnoreCase("VIETTEL")) return MobileCarrier.VTE;
            if (carrier.equalsIgnoreCase("Vietnamobile")) return MobileCarrier.VTE;
            if (carrier.equalsIgnoreCase("BeelineVN")) return MobileCarrier.VTE;
        }
        catch (Exception e) { }
        return null;
    }
}
