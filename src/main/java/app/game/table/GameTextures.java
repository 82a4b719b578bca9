/*
 * Keeps the table screen's graphics in static fields shared by every caller: the activity, camera,
 * texture objects, fonts and one loaded flag per image group. initEngine must run first, since it
 * sets mainActivity and creates tableTexture, and the loaders read both. loadTextures then builds
 * the common textures and fonts once, adds the groups chosen by gameId and iAmJoiner, resets the
 * card slots and passes every texture and font to ba.M(). Each get...Region method adds its image
 * group on first use, guarded by that group's flag, and returns a new region with fixed numbers on
 * each call. Many groups share tableTexture, so their numbers must be kept apart from each other.
 */
package app.game.table;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.WindowManager;

import talmelin.gamehd.GameTableActivity;

import java.util.Timer;

import org.anddev.andengine.opengl.c.f_2;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public final class GameTextures
{

    /**
     * Set only by initEngine. Every loader and getter that passes mainActivity, rather than a ba
     * argument, depends on that call having happened.
     */
    public static BaseGameActivity mainActivity;
    /**
     * Written by initScreenCamera from the display's aspect ratio and used there as the camera
     * width; the camera height is fixed at 480.
     */
    public static int screenWidth;
    /**
     * Holds what ba.M() returned in the latest initEngine call. The methods here call ba.M() again
     * rather than reading this field.
     */
    public static org.anddev.andengine.c.a_2 engine;
    /**
     * Replaced by each initScreenCamera call.
     */
    public static org.anddev.andengine.c.a.a_2 camera;
    public static Timer timer = new Timer();
    /**
     * Each ...Loaded flag guards one image group, so that group's files are added only once.
     * Nothing in this class resets the flags, so they outlive the activity that set them for as
     * long as the class stays loaded.
     */
    public static boolean chanTableLoaded = false;
    public static boolean chanCardDeckLoaded = false;
    public static boolean tableLoaded = false, cardDeckLoaded = false;
    public static boolean cardBgLoaded = false, cardNumberLoaded = false, cardTypeLoaded = false;
    public static boolean sliderLoaded = false;
    public static boolean messagesLoaded = false;
    public static boolean xemLoaded = false, nocLoaded = false, scrollLoaded = false, btnOkLoaded = false,
    btnCancelLoaded = false;
    public static boolean minusLoaded = false, plusLoaded = false;
    public static boolean lostTurnLoaded = false;
    public static boolean markLoaded = false;
    public static boolean phomLoaded = false;
    public static boolean playerTimeLoaded = false, playerFramesLoaded = false, avatarLoaded = false,
    inviteLoaded = false, tableOwnerLoaded = false, btnBackLoaded = false, settingLoaded = false,
    btnChatLoaded = false, coinLoaded = false, ranksLoaded = false, centerLoaded = false, centerLeftLoaded = false,
    centerRightLoaded = false, leftLoaded = false, rightLoaded = false, spareLoaded = false,
    goldboxLoaded = false, texturesLoaded = false, baseLoaded = false;
    /**
     * Runs parallel to cardTextures. Entry i holds the card type index now placed in
     * cardTextures[i], or -1 when the slot is free. loadTextures sets every entry to -1, and
     * getCardRegion fills them.
     */
    public static int[] cardSlots = new int[7];
    public static org.anddev.andengine.opengl.c.a.a.a_2 lostTurnTexture;
    public static org.anddev.andengine.opengl.c.a.a.a_2 phomTexture;
    public static org.anddev.andengine.opengl.c.a.a.a_2 playerTimeTexture;
    public static org.anddev.andengine.opengl.c.a.a.a_2 avatarTexture;
    public static org.anddev.andengine.opengl.c.a.a.a_2 handClickTexture;
    public static org.anddev.andengine.opengl.c.a.a.a_2 inviteTexture;
    public static org.anddev.andengine.opengl.c.a.a.a_2 dialogButtonTexture;
    public static org.anddev.andengine.opengl.c.a.a.a_2 tableOwnerTexture;
    public static org.anddev.andengine.opengl.c.a.a.a_2 ranksStripTexture;
    public static org.anddev.andengine.opengl.c.a.a.a_2 chanTableTexture = null;
    public static org.anddev.andengine.opengl.c.a.a.a_2 chanCardDeckTexture = null;
    public static org.anddev.andengine.opengl.c.a.a.a_2 tableTexture = null;
    public static org.anddev.andengine.opengl.c.a.a.a_2 thongBaoChanTexture = null, doiChiuTexture = null,
    danhSaiTexture = null;
    public static org.anddev.andengine.opengl.c.a.a.a_2 btnXemNocTexture = null, btnXemGaTexture = null;
    public static org.anddev.andengine.opengl.c.a.a.a_2 diaNocTexture = null, soNocTexture = null;
    public static org.anddev.andengine.opengl.c.a.a.a_2 avatarFrameTexture;
    public static org.anddev.andengine.opengl.c.a.a.a_2 centerButtonTexture, centerLeftButtonTexture,
    centerRightButtonTexture, leftButtonTexture, rightButtonTexture, goldboxTexture;
    /**
     * Seven reusable card textures, one for each cardSlots entry. getCardRegion adds one card
     * image to each on demand.
     */
    public static org.anddev.andengine.opengl.c.a.a.a_2[] cardTextures = new org.anddev.andengine.opengl.c.a.a.a_2[7];
    /**
     * Six textures reused by getItemTextureRegion, indexed by the caller's slot number, 0 to 5.
     */
    public static org.anddev.andengine.opengl.c.a.a.a_2[] itemTextures = new org.anddev.andengine.opengl.c.a.a.a_2[6];
    public static org.anddev.andengine.opengl.c.a.a.a_2 stopwatchTexture, potTexture;
    public static org.anddev.andengine.opengl.c.a.a.a_2 ruleTitleTexture, activeIconTexture;
    public static org.anddev.andengine.opengl.c.a.a.a_2 alertFontTexture;
    /**
     * Has a different type from the other fonts because it is built from alert.ttf through
     * org.anddev.andengine.opengl.b.b.a rather than from a Typeface.
     */
    public static org.anddev.andengine.opengl.b.f alertFont;
    public static org.anddev.andengine.opengl.c.a.a.a_2 boldFont18Texture;
    public static org.anddev.andengine.opengl.b.a_2 boldFont18;
    public static org.anddev.andengine.opengl.c.a.a.a_2 largeFontTexture, mediumFontTexture;
    public static org.anddev.andengine.opengl.b.a_2 largeFont;
    public static org.anddev.andengine.opengl.b.a_2 mediumFont;
    public static org.anddev.andengine.opengl.c.a.a.a_2 regularFontTexture;
    public static org.anddev.andengine.opengl.b.a_2 regularFont22;

    /**
     * Stores the activity and creates tableTexture and chanTableTexture only on the first call.
     * Later calls keep the existing objects but still pass both to ba.M().f().a, so a new activity
     * receives the same texture objects. baseLoaded is set only after the passes, so the first
     * call reaches them as well.
     */
    public static void initEngine(BaseGameActivity ba)
    {
        mainActivity = ba;

        // Not read again in this class; the loaders call ba.M() directly.
        engine = ba.M();

        if (!baseLoaded)
        {
            // tableTexture is shared by the table image, card deck, card faces, player frames,
            // coins and several buttons. Each loader that writes into it uses its own offsets, so
            // a new image needs an area clear of all of them.
            tableTexture = new org.anddev.andengine.opengl.c.a.a.a_2(2048, 1024, f_2.f);
            chanTableTexture = new org.anddev.andengine.opengl.c.a.a.a_2(1024, 512, f_2.f);
        }

        // Runs on every call, not only the first. A call made with baseLoaded already true still
        // hands the existing textures over.
        ba.M().f().a(tableTexture);
        ba.M().f().a(chanTableTexture);

        baseLoaded = true;

    }

    /**
     * Precondition: initEngine has already run, because several loaders here write into
     * tableTexture and read mainActivity. Textures are created only while texturesLoaded is false,
     * but the game branches, the slot reset, the ba.M() passes and the sound loading run on every
     * call. gameId 1 picks the card deck and mark; 0 picks the card background, numbers and card
     * type images; any other value picks the Chan images. iAmJoiner adds the minus, plus, slider
     * and scroll screen images up front; otherwise their getters add them on first use.
     */
    public static void loadTextures(BaseGameActivity ba, int gameId, boolean iAmJoiner)
    {

        // loading common textures
        if (!texturesLoaded)
        {
            // textures are loaded from the Resource assets folder
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");

            // fonts are loaded from font/ assets folder
            org.anddev.andengine.opengl.b.b.a("font/");

            // These Chan and message textures are created for every game but filled only by their
            // own loaders. They are still passed to ba.M().f().a below, whatever gameId is.
            chanCardDeckTexture = new org.anddev.andengine.opengl.c.a.a.a_2(512, 512, f_2.f);
            lostTurnTexture = new org.anddev.andengine.opengl.c.a.a.a_2(64, 64, f_2.f);
            phomTexture = new org.anddev.andengine.opengl.c.a.a.a_2(128, 64, f_2.f);
            btnXemNocTexture = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128, f_2.f);
            btnXemGaTexture = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128, f_2.f);
            thongBaoChanTexture = new org.anddev.andengine.opengl.c.a.a.a_2(512, 256, f_2.f);
            doiChiuTexture = new org.anddev.andengine.opengl.c.a.a.a_2(256, 128, f_2.f);
            danhSaiTexture = new org.anddev.andengine.opengl.c.a.a.a_2(64, 64, f_2.f);
            diaNocTexture = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128, f_2.f);
            soNocTexture = new org.anddev.andengine.opengl.c.a.a.a_2(64, 64, f_2.f);

            ranksStripTexture = new org.anddev.andengine.opengl.c.a.a.a_2(128, 16, f_2.f);

            ruleTitleTexture = new org.anddev.andengine.opengl.c.a.a.a_2(128, 32, f_2.f);

            // The active icon, stopwatch and pot get their blank and image here rather than in a
            // getter. Their getters therefore have no flag and only build regions over what this
            // block added.
            org.anddev.andengine.opengl.c.a.a.b.a(activeIconTexture = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128, f_2.f),
            new BlankTextureSource(121, 121), 0, 0);

            org.anddev.andengine.opengl.c.a.a.b.a(activeIconTexture, ba, "active_icon.png", 0, 0, 1, 1);

            org.anddev.andengine.opengl.c.a.a.b.a(stopwatchTexture = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128, f_2.f),
            new BlankTextureSource(101, 111), 0, 0);

            org.anddev.andengine.opengl.c.a.a.b.a(stopwatchTexture, ba, "stopwatch.png", 0, 0, 1, 1);

            // The three pot pieces sit side by side at 0, 11 and 15. The pot getters read 11-, 4-
            // and 11-wide areas from those offsets, so 0 + 11 = 11 and 11 + 4 = 15 must stay in
            // step with the loads.
            org.anddev.andengine.opengl.c.a.a.b.a(potTexture = new org.anddev.andengine.opengl.c.a.a.a_2(32, 32, f_2.f),
            new BlankTextureSource(31, 31), 0, 0);

            org.anddev.andengine.opengl.c.a.a.b.a(potTexture, ba, "pot_left_bg.png", 0, 0, 1, 1);

            org.anddev.andengine.opengl.c.a.a.b.a(potTexture, ba, "pot_center_bg.png", 11, 0, 1, 1);

            org.anddev.andengine.opengl.c.a.a.b.a(potTexture, ba, "pot_right_bg.png", 15, 0, 1, 1);

            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");

            
            // The normal and clicked images share one texture: the normal one at 0 and the clicked
            // one at 117.
            org.anddev.andengine.opengl.c.a.a.b.a(dialogButtonTexture = new org.anddev.andengine.opengl.c.a.a.a_2(256, 64, f_2.f),
                    mainActivity, "btn_dialog_normal.png", 0, 0, 1, 1);

            org.anddev.andengine.opengl.c.a.a.b.a(dialogButtonTexture, mainActivity, "btn_dialog_clicked.png", 117, 0, 1, 1);

            // Only created here. The avatar and invite images are added later by their getters,
            // guarded by their flags.
            avatarTexture = new org.anddev.andengine.opengl.c.a.a.a_2(256, 128, f_2.f);
            for (int i = 0; i < itemTextures.length; i++)
            {
                itemTextures[i] = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128, f_2.f);
            }

            playerTimeTexture = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128, f_2.f);

            inviteTexture = new org.anddev.andengine.opengl.c.a.a.a_2(64, 64, f_2.f);

            // hand_click.png goes at 0 and circle.png at 61. getHandClickRegion and
            // getCircleRegion read 60-wide areas from those offsets, and neither getter has a flag
            // of its own.
            org.anddev.andengine.opengl.c.a.a.b.a(handClickTexture = new org.anddev.andengine.opengl.c.a.a.a_2(128, 64, f_2.f),
            mainActivity, "hand_click.png", 0, 0, 1, 1);

            org.anddev.andengine.opengl.c.a.a.b.a(handClickTexture, mainActivity, "circle.png", 61, 0, 1, 1);

            tableOwnerTexture = new org.anddev.andengine.opengl.c.a.a.a_2(32, 32, f_2.f);

            centerButtonTexture = new org.anddev.andengine.opengl.c.a.a.a_2(256, 64, f_2.f);

            centerLeftButtonTexture = new org.anddev.andengine.opengl.c.a.a.a_2(256, 64, f_2.f);

            centerRightButtonTexture = new org.anddev.andengine.opengl.c.a.a.a_2(256, 64, f_2.f);

            leftButtonTexture = new org.anddev.andengine.opengl.c.a.a.a_2(256, 64, f_2.f);

            rightButtonTexture = new org.anddev.andengine.opengl.c.a.a.a_2(256, 64, f_2.f);

            avatarFrameTexture = new org.anddev.andengine.opengl.c.a.a.a_2(64, 64, f_2.f);

            goldboxTexture = new org.anddev.andengine.opengl.c.a.a.a_2(128, 64, f_2.f);


            // Created empty. getCardRegion fills them one card image at a time and records their
            // contents in cardSlots.
            for (int i = 0; i < cardTextures.length; i++)
            {
                cardTextures[i] = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128, f_2.f);
            }

            // Each font gets a blank source covering its whole texture before the font object is
            // built over it. The 18 and 22 point fonts use 256 by 256; the 32 and 26 point fonts
            // and the alert font use 512 by 512.
            org.anddev.andengine.opengl.c.a.a.b.a(boldFont18Texture = new org.anddev.andengine.opengl.c.a.a.a_2(256, 256, f_2.f),
            new BlankTextureSource(256, 256), 0, 0);

            boldFont18 = new org.anddev.andengine.opengl.b.a_2(boldFont18Texture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 18.0F, Color.WHITE);

            org.anddev.andengine.opengl.c.a.a.b.a(regularFontTexture = new org.anddev.andengine.opengl.c.a.a.a_2(256, 256, f_2.f),
            new BlankTextureSource(256, 256), 0, 0);
            regularFont22 = new org.anddev.andengine.opengl.b.a_2(regularFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 22.0F, Color.WHITE);

            org.anddev.andengine.opengl.c.a.a.b.a(largeFontTexture = new org.anddev.andengine.opengl.c.a.a.a_2(512, 512, f_2.f),
            new BlankTextureSource(512, 512), 0, 0);

            largeFont = new org.anddev.andengine.opengl.b.a_2(largeFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32.0F, Color.WHITE);

            org.anddev.andengine.opengl.c.a.a.b.a(mediumFontTexture = new org.anddev.andengine.opengl.c.a.a.a_2(512, 512, f_2.f),
            new BlankTextureSource(512, 512), 0, 0);

            mediumFont = new org.anddev.andengine.opengl.b.a_2(mediumFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 26.0F, Color.WHITE);

            org.anddev.andengine.opengl.c.a.a.b.a(alertFontTexture = new org.anddev.andengine.opengl.c.a.a.a_2(512, 512, f_2.f),
            new BlankTextureSource(512, 512), 0, 0);

            // Read from alert.ttf under the font/ folder passed near the top of this block, not
            // from a Typeface.
            alertFont = org.anddev.andengine.opengl.b.b.a(alertFontTexture, mainActivity, "alert.ttf");

            // These common groups are loaded eagerly. Each loader still checks its own flag, so a
            // later getter call for the same group only builds a region.
            loadBtnOk();
            loadBtnCancel();

            loadPlayerFrames();
            loadBackButtons();
            loadChatButton();
            loadSettingButton();
            loadCoin();
            getGoldboxRegion();

            // Set only after every common texture and font exists. An exception above leaves it
            // false, and the next call creates them all again.
            texturesLoaded = true;
        }

        // Any gameId other than 0 or 1, negative values included, takes the Chan branch.
        if (gameId == 1)
        {
            loadCardDeck();
            loadMark();
        }
        else if (gameId == 0)
        {
            loadCardBg();
            loadCardNumbers();
            loadCardType();
        }
        else
        {
            loadXemButtons();
            loadChanCardDeck();
            loadMessages();
            loadNocButtons();

        }

        if (iAmJoiner)
        {
            loadMinus();
            loadPlus();
            loadSlider();
            loadScrollScreen();
        }

        // Cleared on every call, while the card textures keep whatever image they held. The next
        // getCardRegion therefore loads its image again, even for a card that was shown before.
        for (int i = 0; i < cardSlots.length; i++)
        {
            cardSlots[i] = -1;
        }


        // Every texture created in the common block is passed here, whatever gameId is.
        // tableTexture and chanTableTexture are passed in initEngine instead.
        ba.M().f().a(chanCardDeckTexture);

        ba.M().f().a(lostTurnTexture);
        ba.M().f().a(phomTexture);
        ba.M().f().a(btnXemNocTexture);
        ba.M().f().a(btnXemGaTexture);
        ba.M().f().a(thongBaoChanTexture);
        ba.M().f().a(doiChiuTexture);
        ba.M().f().a(danhSaiTexture);
        ba.M().f().a(diaNocTexture);
        ba.M().f().a(soNocTexture);
        ba.M().f().a(centerButtonTexture);
        ba.M().f().a(centerLeftButtonTexture);
        ba.M().f().a(centerRightButtonTexture);
        ba.M().f().a(leftButtonTexture);
        ba.M().f().a(rightButtonTexture);

        ba.M().f().a(ranksStripTexture);

        ba.M().f().a(ruleTitleTexture);
        ba.M().f().a(activeIconTexture);

        ba.M().f().a(stopwatchTexture);
        ba.M().f().a(potTexture);

        ba.M().f().a(avatarTexture);
        for (int i = 0; i < itemTextures.length; i++)
        {
            ba.M().f().a(itemTextures[i]);
        }
        ba.M().f().a(playerTimeTexture);

        ba.M().f().a(inviteTexture);

        ba.M().f().a(handClickTexture);
        ba.M().f().a(tableOwnerTexture);

        ba.M().f().a(avatarFrameTexture);
        ba.M().f().a(goldboxTexture);
        ba.M().f().a(dialogButtonTexture);
        for (int i = 0; i < cardTextures.length; i++)
        {
            ba.M().f().a(cardTextures[i]);
        }

        // Each font's texture goes to f().a and the font itself to g().a, texture first.
        ba.M().f().a(boldFont18Texture);
        ba.M().g().a(boldFont18);

        ba.M().f().a(regularFontTexture);
        ba.M().g().a(regularFont22);

        ba.M().f().a(largeFontTexture);
        ba.M().g().a(largeFont);

        ba.M().f().a(mediumFontTexture);
        ba.M().g().a(mediumFont);

        ba.M().f().a(alertFontTexture);
        ba.M().g().a(alertFont);

        // The common sounds load on every call. The Chan sounds load only for gameId 2, so another
        // gameId that takes the Chan texture branch above does not get them.
        SoundBank.loadCommonSounds(ba);
        // gameId 2 is the Chan table, the only one that plays the ChanSound set.
        if (gameId == 2)
        {
            SoundBank.loadChanSounds(ba);
        }

    }

    /**
     * Has no flag: each call runs i() on itemTextures[pItemSlot] and adds pItemName + ".png" from
     * items/. Two calls with the same slot but different names therefore return regions on the
     * same texture object. pItemSlot must be 0 to 5, or the array access throws
     * ArrayIndexOutOfBoundsException. The returned region is always 80 by 80 at 0, 0, whatever the
     * file holds.
     */
    public static org.anddev.andengine.opengl.c.e.c getItemTextureRegion(String pItemName, int pItemSlot)
    {

        // Only this loader passes items/. Every other loader passes gfx/Resource/ again before its
        // own files, so none of them depends on which folder call ran last.
        org.anddev.andengine.opengl.c.a.a.b.a("items/");

        itemTextures[pItemSlot].i();
        org.anddev.andengine.opengl.c.a.a.b.a(itemTextures[pItemSlot], mainActivity, pItemName + ".png", 0, 0, 1, 1);

        return new org.anddev.andengine.opengl.c.e.c(itemTextures[pItemSlot], 0, 0, 80, 80, 1, 1);
    }

    /**
     * chanTableTexture comes from initEngine, so this must run after that call. The image is added
     * once. Each call returns a new region of 713 by 435 at 0, 0 in this separate 1024 by 512
     * texture, the same size getTableRegion uses.
     */
    public static org.anddev.andengine.opengl.c.e.c getChanTableRegion()
    {
        if (!chanTableLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(chanTableTexture, mainActivity, "chan_table.png", 0, 0, 1, 1);

            chanTableLoaded = true;
        }

        return new org.anddev.andengine.opengl.c.e.c(chanTableTexture, 0, 0, 713, 435, 1, 1);
    }

    /**
     * Places table.png at 1300, 300 in tableTexture, and the region repeats that pair, so both
     * must change together. The scroll screen's blank starts at 1300, 0 with height 300, so it
     * ends where this image begins (0 + 300 = 300).
     */
    public static org.anddev.andengine.opengl.c.e.c getTableRegion()
    {
        if (!tableLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "table.png", 1300, 300, 1, 1);

            tableLoaded = true;
        }

        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 1300, 300, 713, 435, 1, 1);
    }

    /**
     * The 49 by 49 blank is one larger each way than the 48 by 48 region, as several loaders here
     * arrange it.
     */
    public static org.anddev.andengine.opengl.c.e.c getLostTurnRegion()
    {
        if (!lostTurnLoaded)
        {
            // textures are loaded from the Resource assets folder

            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");

            // reserve a blank area first, then draw the image over it
            org.anddev.andengine.opengl.c.a.a.b.a(lostTurnTexture,
            new BlankTextureSource(49, 49), 0, 0);

            org.anddev.andengine.opengl.c.a.a.b.a(lostTurnTexture, mainActivity, "lostturn.png", 0, 0, 1, 1);

            lostTurnLoaded = true;
        }

        return new org.anddev.andengine.opengl.c.e.c(lostTurnTexture, 0, 0, 48, 48, 1, 1);
    }

    /**
     * Adds the deck at 0, 0 of tableTexture with counts 13 and 5, which getCardDeckRegion repeats.
     * Its 1209 by 625 area stays short of the table image at 1300 and of the card background area
     * that starts at 629.
     */
    private static void loadCardDeck()
    {
        if (!cardDeckLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "card_deck.png", 0, 0, 13, 5);

            cardDeckLoaded = true;
        }
    }

    /**
     * Uses its own 512 by 512 texture. getChanCardDeckRegion repeats the counts 13 and 2 over a
     * 494 by 304 area.
     */
    private static void loadChanCardDeck()
    {
        if (!chanCardDeckLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(chanCardDeckTexture, mainActivity, "chan_card_deck.png", 0, 0, 13, 2);

            chanCardDeckLoaded = true;
        }
    }

    /**
     * Calls the loader first, so the deck is added even when loadTextures took another gameId
     * branch.
     */
    public static org.anddev.andengine.opengl.c.e.c getCardDeckRegion()
    {
        loadCardDeck();
        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 0, 0, 1209, 625, 13, 5);
    }

    public static org.anddev.andengine.opengl.c.e.c getChanCardDeckRegion()
    {
        loadChanCardDeck();
        return new org.anddev.andengine.opengl.c.e.c(chanCardDeckTexture, 0, 0, 494, 304, 13, 2);
    }

    /**
     * A 446 by 104 blank at 0, 629 encloses card_bg.png at 0, 630. getCardBgRegion's 444 by 102
     * area at 0, 630 sits inside it, since 630 + 102 = 732 is below 629 + 104 = 733.
     */
    private static void loadCardBg()
    {
        if (!cardBgLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, new BlankTextureSource(446, 104), 0, 629);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "card_bg.png", 0, 630, 6, 1);

            cardBgLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getCardBgRegion()
    {
        loadCardBg();
        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 0, 630, 444, 102, 6, 1);
    }

    /**
     * Black numbers go at 450, 630 and red at 450, 655, each with counts 13 and 1.
     * getCardNumberRegion covers both with height 50 and counts 13 and 2: 50 / 2 = 25 per strip,
     * matching the 655 - 630 = 25 gap.
     */
    private static void loadCardNumbers()
    {
        if (!cardNumberLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, new BlankTextureSource(457, 52), 449, 629);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "card_black_number.png", 450, 630, 13, 1);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "card_red_number.png", 450, 655, 13, 1);

            cardNumberLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getCardNumberRegion()
    {
        loadCardNumbers();
        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 450, 630, 455, 50, 13, 2);
    }

    /**
     * Sits below the number strips. This blank starts at 689, after the numbers' blank ends at 629
     * + 52 = 681.
     */
    private static void loadCardType()
    {
        if (!cardTypeLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, new BlankTextureSource(258, 62), 449, 689);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "card_type.png", 450, 690, 4, 1);

            cardTypeLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getCardTypeRegion()
    {
        loadCardType();
        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 450, 690, 256, 60, 4, 1);
    }

    /**
     * Adds mark.png to tableTexture at 279, 500. loadTextures calls this only together with the
     * card deck for gameId 1, but getMarkRegion loads it on demand in any game.
     */
    private static void loadMark()
    {
        if (!markLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "mark.png", 279, 500, 1, 1);

            markLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getMarkRegion()
    {
        loadMark();
        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 279, 500, 93, 125, 1, 1);
    }

    /**
     * Three 20-wide images at 0, 20 and 40 form one 60 by 40 region with count 3, and 60 / 3 = 20
     * matches the spacing of the loads.
     */
    public static org.anddev.andengine.opengl.c.e.c getPhomRegion()
    {
        if (!phomLoaded)
        {
            // textures are loaded from the Resource assets folder

            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");

            org.anddev.andengine.opengl.c.a.a.b.a(phomTexture,
            new BlankTextureSource(61, 41), 0, 0);

            org.anddev.andengine.opengl.c.a.a.b.a(phomTexture, mainActivity, "phom_1.png", 0, 0, 1, 1);

            org.anddev.andengine.opengl.c.a.a.b.a(phomTexture, mainActivity, "phom_2.png", 20, 0, 1, 1);

            org.anddev.andengine.opengl.c.a.a.b.a(phomTexture, mainActivity, "phom_3.png", 40, 0, 1, 1);

            phomLoaded = true;
        }

        return new org.anddev.andengine.opengl.c.e.c(phomTexture, 0, 0, 60, 40, 3, 1);
    }

    /**
     * avatarTexture is created in loadTextures, so this needs that call first. The 140 by 123
     * blank is one larger each way than the 139 by 122 region.
     */
    public static org.anddev.andengine.opengl.c.e.c getAvatarRegion()
    {
        if (!avatarLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(avatarTexture, new BlankTextureSource(140, 123), 0, 0);
            org.anddev.andengine.opengl.c.a.a.b.a(avatarTexture, mainActivity, "bg_avatar.png", 0, 0, 1, 1);

            avatarLoaded = true;
        }

        return new org.anddev.andengine.opengl.c.e.c(avatarTexture, 0, 0, 139, 122, 1, 1);
    }

    /**
     * Adds the frames at 0, 760 with count 3. The blank starts at 759 and is 142 high, so it ends
     * at 900, before the back, setting and chat buttons, which start at 919.
     */
    private static void loadPlayerFrames()
    {
        if (!playerFramesLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, new BlankTextureSource(418, 142), 0, 759);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "player_frames.png", 0, 760, 3, 1);

            playerFramesLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getPlayerFramesRegion()
    {
        loadPlayerFrames();
        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 0, 760, 417, 140, 3, 1);
    }

    /**
     * The load passes counts 1 and 1, while the region passes 1 and 3 over its 127 by 84 area.
     * When the image changes, check the region's numbers as well as the load's.
     */
    public static org.anddev.andengine.opengl.c.e.c getPlayerTimeRegion()
    {
        if (!playerTimeLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");

            org.anddev.andengine.opengl.c.a.a.b.a(playerTimeTexture, new BlankTextureSource(127, 85), 0, 0);

            org.anddev.andengine.opengl.c.a.a.b.a(playerTimeTexture, mainActivity, "player_time.png", 0, 0, 1, 1);

            playerTimeLoaded = true;
        }


        return new org.anddev.andengine.opengl.c.e.c(playerTimeTexture, 0, 0, 127, 84, 1, 3);
    }

    /**
     * Follows the same blank-then-image steps as the lost-turn icon, here on inviteTexture with a
     * 61 by 61 blank and a 60 by 60 region.
     */
    public static org.anddev.andengine.opengl.c.e.c getInviteRegion()
    {
        if (!inviteLoaded)
        {
            // textures are loaded from the Resource assets folder

            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");

            org.anddev.andengine.opengl.c.a.a.b.a(inviteTexture,
            new BlankTextureSource(61, 61), 0, 0);

            org.anddev.andengine.opengl.c.a.a.b.a(inviteTexture, mainActivity, "invite.png", 0, 0, 1, 1);

            inviteLoaded = true;
        }

        return new org.anddev.andengine.opengl.c.e.c(inviteTexture, 0, 0, 60, 60, 1, 1);
    }

    /**
     * No load happens here; it relies on loadTextures having added hand_click.png at 0, 0.
     * getCircleRegion below relies on circle.png at 61 in the same way.
     */
    public static org.anddev.andengine.opengl.c.e.c getHandClickRegion()
    {
        return new org.anddev.andengine.opengl.c.e.c(handClickTexture, 0, 0, 60, 60, 1, 1);
    }

    public static org.anddev.andengine.opengl.c.e.c getCircleRegion()
    {
        return new org.anddev.andengine.opengl.c.e.c(handClickTexture, 61, 0, 60, 60, 1, 1);
    }

    /**
     * Same blank-then-image steps on the 32 by 32 tableOwnerTexture: a 31 by 31 blank and a 30 by
     * 30 region.
     */
    public static org.anddev.andengine.opengl.c.e.c getTableOwnerRegion()
    {
        if (!tableOwnerLoaded)
        {
            // textures are loaded from the Resource assets folder

            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");

            org.anddev.andengine.opengl.c.a.a.b.a(tableOwnerTexture,
            new BlankTextureSource(31, 31), 0, 0);

            org.anddev.andengine.opengl.c.a.a.b.a(tableOwnerTexture, mainActivity, "table_owner.png", 0, 0, 1, 1);

            tableOwnerLoaded = true;
        }

        return new org.anddev.andengine.opengl.c.e.c(tableOwnerTexture, 0, 0, 30, 30, 1, 1);
    }

    /**
     * The normal image goes at 0, 920 and the pressed one at 58, 920. The region is 116 wide with
     * count 2, and 116 / 2 = 58 gives the pressed image's offset.
     */
    private static void loadBackButtons()
    {
        if (!btnBackLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, new BlankTextureSource(117, 47), 0, 919);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "btn_back.png", 0, 920, 1, 1);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "btn_back_pressed.png", 58, 920, 1, 1);

            btnBackLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getBackButtonRegion()
    {
        loadBackButtons();
        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 0, 920, 116, 45, 2, 1);
    }

    /**
     * Same layout as the back button, moved to 150, with the pressed image at 150 + 58 = 208. The
     * blank starts at 149, after the back button's blank ends at 0 + 117 = 117.
     */
    private static void loadSettingButton()
    {
        if (!settingLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, new BlankTextureSource(118, 47), 149, 919);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "setting.png", 150, 920, 1, 1);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "setting_clicked.png", 208, 920, 1, 1);

            settingLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getSettingRegion()
    {
        loadSettingButton();
        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 150, 920, 116, 45, 2, 1);
    }

    /**
     * Same layout, moved to 300, with the pressed image at 358. The blank runs from 299 for 118.
     */
    private static void loadChatButton()
    {
        if (!btnChatLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, new BlankTextureSource(118, 47), 299, 919);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "btn_chat.png", 300, 920, 1, 1);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "btn_chat_pressed.png", 358, 920, 1, 1);

            btnChatLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getChatRegion()
    {
        loadChatButton();
        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 300, 920, 116, 45, 2, 1);
    }

    /**
     * Each of the five center, left and right buttons has its own texture, so their offsets are
     * separate from tableTexture. The pressed image sits at half the region width; here 202 / 2 =
     * 101.
     */
    public static org.anddev.andengine.opengl.c.e.c getCenterLeftRegion()
    {
        if (!centerLeftLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(centerLeftButtonTexture, new BlankTextureSource(203, 46), 0, 0);
            org.anddev.andengine.opengl.c.a.a.b.a(centerLeftButtonTexture, mainActivity, "btn_center_left.png", 0, 0, 1, 1);
            org.anddev.andengine.opengl.c.a.a.b.a(centerLeftButtonTexture, mainActivity, "btn_center_left_pressed.png", 101, 0, 1, 1);

            centerLeftLoaded = true;
        }

        return new org.anddev.andengine.opengl.c.e.c(centerLeftButtonTexture, 0, 0, 202, 45, 2, 1);
    }

    /**
     * The pressed image sits at 240 / 2 = 120, inside a 241 by 51 blank.
     */
    public static org.anddev.andengine.opengl.c.e.c getCenterRegion()
    {
        if (!centerLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");

            org.anddev.andengine.opengl.c.a.a.b.a(centerButtonTexture, new BlankTextureSource(241, 51), 0, 0);

            org.anddev.andengine.opengl.c.a.a.b.a(centerButtonTexture, mainActivity, "btn_center.png", 0, 0, 1, 1);

            org.anddev.andengine.opengl.c.a.a.b.a(centerButtonTexture, mainActivity, "btn_center_pressed.png", 120, 0, 1, 1);

            centerLoaded = true;
        }

        return new org.anddev.andengine.opengl.c.e.c(centerButtonTexture, 0, 0, 240, 50, 2, 1);
    }

    /**
     * The pressed image sits at 220 / 2 = 110.
     */
    public static org.anddev.andengine.opengl.c.e.c getCenterRightRegion()
    {
        if (!centerRightLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(centerRightButtonTexture, new BlankTextureSource(221, 46), 0, 0);
            org.anddev.andengine.opengl.c.a.a.b.a(centerRightButtonTexture, mainActivity, "btn_center_right.png", 0, 0, 1, 1);
            org.anddev.andengine.opengl.c.a.a.b.a(centerRightButtonTexture, mainActivity, "btn_center_right_pressed.png", 110, 0, 1, 1);

            centerRightLoaded = true;
        }

        return new org.anddev.andengine.opengl.c.e.c(centerRightButtonTexture, 0, 0, 220, 45, 2, 1);
    }

    /**
     * The pressed image sits at 178 / 2 = 89.
     */
    public static org.anddev.andengine.opengl.c.e.c getLeftRegion()
    {
        if (!leftLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(leftButtonTexture, new BlankTextureSource(180, 46), 0, 0);
            org.anddev.andengine.opengl.c.a.a.b.a(leftButtonTexture, mainActivity, "btn_left.png", 0, 0, 1, 1);
            org.anddev.andengine.opengl.c.a.a.b.a(leftButtonTexture, mainActivity, "btn_left_pressed.png", 89, 0, 1, 1);

            leftLoaded = true;
        }

        return new org.anddev.andengine.opengl.c.e.c(leftButtonTexture, 0, 0, 178, 45, 2, 1);
    }

    /**
     * The pressed image sits at 160 / 2 = 80.
     */
    public static org.anddev.andengine.opengl.c.e.c getRightRegion()
    {
        if (!rightLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(rightButtonTexture, new BlankTextureSource(162, 46), 0, 0);
            org.anddev.andengine.opengl.c.a.a.b.a(rightButtonTexture, mainActivity, "btn_right.png", 0, 0, 1, 1);
            org.anddev.andengine.opengl.c.a.a.b.a(rightButtonTexture, mainActivity, "btn_right_pressed.png", 80, 0, 1, 1);

            rightLoaded = true;
        }

        return new org.anddev.andengine.opengl.c.e.c(rightButtonTexture, 0, 0, 160, 45, 2, 1);
    }

    /**
     * coin.png holds 15 pieces in a row. getCoinRegion's 420-wide area divided by 15 gives 28
     * each, equal to the region height. The blank starts at 511, 759, level with the player frames
     * but to their right.
     */
    private static void loadCoin()
    {
        if (!coinLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, new BlankTextureSource(422, 30), 511, 759);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "coin.png", 512, 760, 15, 1);

            coinLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getCoinRegion()
    {
        loadCoin();

        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 512, 760, 420, 28, 15, 1);
    }

    /**
     * Nine pieces fill a 108 by 11 area, so each is 108 / 9 = 12 wide, on the separate 128 by 16
     * ranksStripTexture.
     */
    public static org.anddev.andengine.opengl.c.e.c getRanksRegion()
    {
        if (!ranksLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(ranksStripTexture, new BlankTextureSource(110, 12), 0, 0);
            org.anddev.andengine.opengl.c.a.a.b.a(ranksStripTexture, mainActivity, "ranks_strip.png", 0, 0, 9, 1);

            ranksLoaded = true;
        }

        return new org.anddev.andengine.opengl.c.e.c(ranksStripTexture, 0, 0, 108, 11, 9, 1);
    }

    /**
     * pGameType indexes an 18-entry table, so it must be 0 to 17. Entries 0, 16 and 17 all name
     * text_phom.png. There is no flag: every call adds the blank and the chosen file to
     * ruleTitleTexture at 0, 0, so regions from earlier calls share that texture with the latest
     * title.
     */
    public static org.anddev.andengine.opengl.c.e.c getRuleTitleRegion(int pGameType)
    {

        String[] gameTitles = new String[]
                {
                    "text_phom.png", "text_3cay.png", "text_xito.png", "text_poker.png", "text_tlmn.png",
                    "text_xam.png", "text_lieng.png", "", "", "",
                    "", "", "", "", "text_xidzach.png",
                    "text_maubinh.png", "text_phom.png", "text_phom.png"
                };

        org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
        org.anddev.andengine.opengl.c.a.a.b.a(ruleTitleTexture, new BlankTextureSource(100, 30), 0, 0);
        org.anddev.andengine.opengl.c.a.a.b.a(ruleTitleTexture, mainActivity, gameTitles[pGameType], 0, 0, 1, 1);

        // The width is 68 unless the type is 15 (96) or 14 (83). For example, pGameType 15 loads
        // text_maubinh.png and returns a 96 by 28 region, which still fits the 100 by 30 blank.
        int width = 68;
        if (pGameType == 15)
        {
            width = 96;
        }
        else if (pGameType == 14)
        {
            width = 83;
        }

        return new org.anddev.andengine.opengl.c.e.c(ruleTitleTexture, 0, 0, width, 28, 1, 1);
    }

    /**
     * No load happens here. The active icon, stopwatch and pot pieces were added in loadTextures,
     * so these getters need that call first and only build regions.
     */
    public static org.anddev.andengine.opengl.c.e.c getActiveIconRegion()
    {
        return new org.anddev.andengine.opengl.c.e.c(activeIconTexture, 0, 0, 120, 120, 1, 1);
    }

    public static org.anddev.andengine.opengl.c.e.c getStopwatchRegion()
    {
        return new org.anddev.andengine.opengl.c.e.c(stopwatchTexture, 0, 0, 120, 120, 1, 1);
    }

    public static org.anddev.andengine.opengl.c.e.c getPotLeftRegion()
    {
        return new org.anddev.andengine.opengl.c.e.c(potTexture, 0, 0, 11, 23, 1, 1);
    }

    public static org.anddev.andengine.opengl.c.e.c getPotCenterRegion()
    {
        return new org.anddev.andengine.opengl.c.e.c(potTexture, 11, 0, 4, 23, 1, 1);
    }

    public static org.anddev.andengine.opengl.c.e.c getPotRightRegion()
    {
        return new org.anddev.andengine.opengl.c.e.c(potTexture, 15, 0, 11, 23, 1, 1);
    }

    /**
     * Adds slider.png at 500, 920 in tableTexture. Its blank runs across from 500 for 162, clear
     * of the chat button's blank, which ends at 299 + 118 = 417.
     */
    private static void loadSlider()
    {
        if (!sliderLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, new BlankTextureSource(162, 44), 500, 920);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "slider.png", 500, 920, 1, 1);

            sliderLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getSliderRegion()
    {
        loadSlider();
        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 500, 920, 161, 43, 1, 1);
    }

    /**
     * Uses 1300, 0 with a 610 by 300 blank. 0 + 300 reaches the 300 where getTableRegion places
     * table.png, so the two images share the 1300 offset without their areas meeting.
     */
    private static void loadScrollScreen()
    {
        if (!scrollLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, new BlankTextureSource(610, 300), 1300, 0);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "scroll_screen.png", 1300, 0, 1, 1);

            scrollLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getScrollScreenRegion()
    {
        loadScrollScreen();
        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 1300, 0, 609, 297, 1, 1);
    }

    /**
     * Two textures are loaded under one flag. Whichever of getXemNocRegion or getXemGaRegion runs
     * first adds both images.
     */
    private static void loadXemButtons()
    {
        if (!xemLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(btnXemNocTexture, new BlankTextureSource(112, 90), 0, 0);
            org.anddev.andengine.opengl.c.a.a.b.a(btnXemNocTexture, mainActivity, "btn_xem_noc.png", 0, 0, 1, 1);
            org.anddev.andengine.opengl.c.a.a.b.a(btnXemGaTexture, new BlankTextureSource(112, 90), 0, 0);
            org.anddev.andengine.opengl.c.a.a.b.a(btnXemGaTexture, mainActivity, "btn_xem_ga.png", 0, 0, 1, 1);

            xemLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getXemNocRegion()
    {
        loadXemButtons();
        return new org.anddev.andengine.opengl.c.e.c(btnXemNocTexture, 0, 0, 110, 88, 1, 1);
    }

    public static org.anddev.andengine.opengl.c.e.c getXemGaRegion()
    {
        loadXemButtons();
        return new org.anddev.andengine.opengl.c.e.c(btnXemGaTexture, 0, 0, 110, 88, 1, 1);
    }

    /**
     * Three textures are loaded under one flag, so calling any one of the three message getters
     * adds all of them.
     */
    private static void loadMessages()
    {
        if (!messagesLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(thongBaoChanTexture, new BlankTextureSource(290, 210), 0, 0);
            org.anddev.andengine.opengl.c.a.a.b.a(thongBaoChanTexture, mainActivity, "thong_bao_chan.png", 0, 0, 1, 1);
            org.anddev.andengine.opengl.c.a.a.b.a(doiChiuTexture, new BlankTextureSource(205, 70), 0, 0);
            org.anddev.andengine.opengl.c.a.a.b.a(doiChiuTexture, mainActivity, "doi_chiu.png", 0, 0, 1, 1);
            org.anddev.andengine.opengl.c.a.a.b.a(danhSaiTexture, new BlankTextureSource(64, 64), 0, 0);
            org.anddev.andengine.opengl.c.a.a.b.a(danhSaiTexture, mainActivity, "danh_sai.png", 0, 0, 1, 1);

            messagesLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getThongBaoRegion()
    {
        loadMessages();
        return new org.anddev.andengine.opengl.c.e.c(thongBaoChanTexture, 0, 0, 283, 206, 1, 1);
    }

    public static org.anddev.andengine.opengl.c.e.c getDoiChiuRegion()
    {
        loadMessages();
        return new org.anddev.andengine.opengl.c.e.c(doiChiuTexture, 0, 0, 202, 65, 1, 1);
    }

    public static org.anddev.andengine.opengl.c.e.c getDanhSaiRegion()
    {
        loadMessages();
        return new org.anddev.andengine.opengl.c.e.c(danhSaiTexture, 0, 0, 61, 61, 1, 1);
    }

    /**
     * Two textures under one flag, the same as the xem buttons. getDiaNocRegion and getSoNocRegion
     * each trigger it.
     */
    private static void loadNocButtons()
    {
        if (!nocLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(diaNocTexture, new BlankTextureSource(93, 93), 0, 0);
            org.anddev.andengine.opengl.c.a.a.b.a(diaNocTexture, mainActivity, "dia_noc.png", 0, 0, 1, 1);

            org.anddev.andengine.opengl.c.a.a.b.a(soNocTexture, new BlankTextureSource(51, 51), 0, 0);
            org.anddev.andengine.opengl.c.a.a.b.a(soNocTexture, mainActivity, "so_noc.png", 0, 0, 1, 1);

            nocLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getDiaNocRegion()
    {
        loadNocButtons();
        return new org.anddev.andengine.opengl.c.e.c(diaNocTexture, 0, 0, 90, 90, 1, 1);
    }

    public static org.anddev.andengine.opengl.c.e.c getSoNocRegion()
    {
        loadNocButtons();
        return new org.anddev.andengine.opengl.c.e.c(soNocTexture, 0, 0, 49, 48, 1, 1);
    }

    /**
     * The OK images go at 1200 and at 1306, which is 1200 + 212 / 2. The blank starts one step
     * before, at 1199, 799, and is 214 by 87, two larger than the 212 by 85 region.
     */
    private static void loadBtnOk()
    {
        if (!btnOkLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, new BlankTextureSource(214, 87), 1199, 799);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "btnOk.png", 1200, 800, 1, 1);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "btnOk_clicked.png", 1306, 800, 1, 1);

            btnOkLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getBtnOkRegion()
    {
        loadBtnOk();
        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 1200, 800, 212, 85, 2, 1);
    }

    /**
     * Same layout as OK, moved to 1420. The OK blank ends at 1199 + 214 = 1413, before this
     * blank's start at 1419.
     */
    private static void loadBtnCancel()
    {
        if (!btnCancelLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, new BlankTextureSource(214, 87), 1419, 799);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "btnCancel.png", 1420, 800, 1, 1);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "btnCancel_clicked.png", 1526, 800, 1, 1);

            btnCancelLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getBtnCancelRegion()
    {
        loadBtnCancel();
        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 1420, 800, 212, 85, 2, 1);
    }

    /**
     * Minus goes at 1650 and its pressed image at 1735, which is 1650 + 170 / 2. Its blank starts
     * at 1649, after the cancel blank ends at 1419 + 214 = 1633.
     */
    private static void loadMinus()
    {
        if (!minusLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, new BlankTextureSource(172, 55), 1649, 799);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "minus.png", 1650, 800, 1, 1);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "minus_clicked.png", 1735, 800, 1, 1);

            minusLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getMinusRegion()
    {
        loadMinus();
        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 1650, 800, 170, 53, 2, 1);
    }

    /**
     * Plus goes at 1850 and its pressed image at 1935. Its blank ends at 1849 + 172 = 2021, the
     * largest first offset used in tableTexture, still within the 2048 passed to its constructor.
     */
    private static void loadPlus()
    {
        if (!plusLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, new BlankTextureSource(172, 55), 1849, 799);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "plus.png", 1850, 800, 1, 1);
            org.anddev.andengine.opengl.c.a.a.b.a(tableTexture, mainActivity, "plus_clicked.png", 1935, 800, 1, 1);

            plusLoaded = true;
        }
    }

    public static org.anddev.andengine.opengl.c.e.c getPlusRegion()
    {
        loadPlus();
        return new org.anddev.andengine.opengl.c.e.c(tableTexture, 1850, 800, 170, 53, 2, 1);
    }

    /**
     * The closed image goes at 0 and the open one at 64, and the 128-wide region with count 2
     * gives 128 / 2 = 64. loadTextures calls this once only to trigger the load and does not keep
     * the returned region.
     */
    public static org.anddev.andengine.opengl.c.e.c getGoldboxRegion()
    {
        if (!goldboxLoaded)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            org.anddev.andengine.opengl.c.a.a.b.a(goldboxTexture, new BlankTextureSource(128, 55), 0, 0);
            org.anddev.andengine.opengl.c.a.a.b.a(goldboxTexture, mainActivity, "goldbox_close.png", 0, 0, 1, 1);
            org.anddev.andengine.opengl.c.a.a.b.a(goldboxTexture, mainActivity, "goldbox_open.png", 64, 0, 1, 1);

            goldboxLoaded = true;
        }

        return new org.anddev.andengine.opengl.c.e.c(goldboxTexture, 0, 0, 128, 50, 2, 1);
    }

    /**
     * pCardType must be 0 to 13 to index cardFileNames. Trace after loadTextures, with every slot
     * at -1: asking for 3 finds no match, so i ends at 7, the second loop takes slot 0, Bet.png is
     * added there and cardSlots[0] becomes 3. Asking for 3 again breaks at i = 0 and skips the
     * load. When all seven slots hold other cards, no -1 is found, pCardSlot stays 0 and slot 0 is
     * reloaded, while regions returned earlier for slot 0 share that texture object.
     */
    public static org.anddev.andengine.opengl.c.e.c getCardRegion(int pCardType)
    {
        // reuse the slot already holding this card, else take a free one, else slot 0
        int i = 0;
        int pCardSlot = 0;
        for (i = 0; i < cardSlots.length; i++)
        {
            if (cardSlots[i] == pCardType)
            {
                pCardSlot = i;
                break;
            }
        }

        // i equals the array length only when the first loop ran to the end without a break. After
        // a break, i is the matching slot and the free-slot search is skipped.
        if (i == cardSlots.length)
        {
            for (int j = 0; j < cardSlots.length; j++)
            {
                if (cardSlots[j] == -1)
                {
                    pCardSlot = j;
                    break;
                }
            }
        }

        String[] cardFileNames =
        {
            "Nhat.png", "Nhi.png", "Ba.png", "Bet.png", "Chay.png", "U.png", "Uden.png", "Den.png", "Thangtrang.png",
            "Cong.png", "Thang.png", "Thua.png", "Denxam.png", "Thangxam.png"
        };

        // This is false only for a slot the first loop matched. A slot picked by the second loop
        // or the slot 0 fallback cannot already hold this card.
        if (cardSlots[pCardSlot] != pCardType)
        {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
            // i() runs on the slot's texture before the blank and new image are added, the same
            // step getItemTextureRegion takes before reusing an item slot.
            cardTextures[pCardSlot].i();
            org.anddev.andengine.opengl.c.a.a.b.a(cardTextures[pCardSlot],
            new BlankTextureSource(121, 121), 0, 0);
            org.anddev.andengine.opengl.c.a.a.b.a(cardTextures[pCardSlot], mainActivity, cardFileNames[pCardType], 0, 0, 1, 1);

            // Recorded only after the image calls return, so an exception while adding the file
            // leaves the slot's old entry in place.
            cardSlots[pCardSlot] = pCardType;
        }

        // Every card gets the same 120 by 120 region at 0, 0, on its own slot's texture.
        return new org.anddev.andengine.opengl.c.e.c(cardTextures[pCardSlot], 0, 0, 120, 120, 1, 1);
    }

    /**
     * The camera height is fixed at 480, and its width follows the display's aspect ratio.
     */
    public static void initScreenCamera(GameTableActivity ba)
    {
        WindowManager wm = (WindowManager) ba.getSystemService(Context.WINDOW_SERVICE);
        // Width is divided by height as floats before the cast. An 800 by 480 display gives 800 /
        // 480 * 480 = 800, and 1280 by 720 gives 1.777... * 480 = 853.33, which the int cast
        // truncates to 853.
        screenWidth = (int) (((float) wm.getDefaultDisplay().getWidth() / (float) wm.getDefaultDisplay().getHeight()) * 480);
        camera = new org.anddev.andengine.c.a.a_2(screenWidth, 480f);
    }
}
