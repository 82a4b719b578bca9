/*
 * Holds the integer view identifiers that Android code passes to calls such as findViewById to
 * reach widgets declared in layouts, one public static final int per identifier name. Nothing here
 * runs. Each field is a compile-time constant, so Java copies its value into every class that
 * reads it, and a changed number reaches those classes only when they are rebuilt. Each number has
 * to match the identifier that the packaged resource table gives the same view. If the two drift
 * apart, a lookup returns a different view or none at all. Fields are listed by name rather than
 * by value, so neighbouring lines often hold unrelated numbers.
 */
package bk.netinfo.gamebai;

/**
 * The class is final and holds only static fields, so callers read a constant directly, as in
 * R$id.btnOK, without creating an instance or subclassing.
 */
public final class R$id {
    /**
     * Names are case-sensitive. MainLayout, PlayerInfoHeader and SlidingDrawer are matched
     * exactly, and PlayerInfoHeader (2131099915) is a separate field from playerInfoHeader further
     * down (2131099901), so a lookup in the wrong case reaches a different view.
     */
    public static final int MainLayout = 2131099900;
    public static final int PlayerInfoHeader = 2131099915;
    public static final int SlidingDrawer = 2131100026;
    /**
     * assetBtn (2131100007) and avatarBtn (2131100006) are not the same identifiers as btn_asset
     * (2131100037) and btn_avatar (2131100036). A view declared under one spelling is not found
     * through the other.
     */
    public static final int assetBtn = 2131100007;
    public static final int avatarBtn = 2131100006;
    public static final int btnBack = 2131099891;
    /**
     * btnOK is 2131099668 and btnCancel is 2131099669, so these two sit next to each other.
     * btn_cancel is a separate identifier with the value 2131099758, and code using it does not
     * reach the view tagged btnCancel.
     */
    public static final int btnCancel = 2131099669;
    /**
     * The three option buttons hold consecutive values, 2131099808 to 2131099810. So btnDlgOption1
     * + 2 equals btnDlgOption3, but nothing in the class guarantees such spacing for any other
     * group of names.
     */
    public static final int btnDlgOption1 = 2131099808;
    public static final int btnDlgOption2 = 2131099809;
    public static final int btnDlgOption3 = 2131099810;
    /**
     * The three Facebook action buttons (2131099840, 2131099853, 2131099856) are spread out. Their
     * matching text and image fields, such as txtFbLike at 2131099852 and imgFaceBookLikeComplete
     * at 2131099854, sit directly beside them in value.
     */
    public static final int btnFbInviteFriend = 2131099840;
    public static final int btnFbLike = 2131099853;
    public static final int btnFbPostOnWall = 2131099856;
    public static final int btnLogin = 2131099939;
    public static final int btnMenu = 2131099894;
    public static final int btnOK = 2131099668;
    public static final int btnRegister = 2131099940;
    public static final int btnSend = 2131099744;
    /**
     * btn_join (2131099865), btn_accept (2131099867) and btn_reject (2131099868) fall within four
     * numbers of each other. img_received_request takes the 2131099866 gap between them.
     */
    public static final int btn_accept = 2131099867;
    public static final int btn_addfriend = 2131099798;
    public static final int btn_asset = 2131100037;
    public static final int btn_avatar = 2131100036;
    public static final int btn_cancel = 2131099758;
    /**
     * The OK button here has the lower value: btn_chansetting_ok is 2131099685 and
     * btn_chansetting_cancel is 2131099686. That ordering matters only to code that compares or
     * offsets identifiers rather than using the named fields.
     */
    public static final int btn_chansetting_cancel = 2131099686;
    public static final int btn_chansetting_ok = 2131099685;
    public static final int btn_chargemoney = 2131099845;
    public static final int btn_config = 2131099991;
    public static final int btn_dailytask_getbonus = 2131099725;
    public static final int btn_dandau = 2131099911;
    public static final int btn_danglen = 2131099913;
    public static final int btn_eventlog = 2131099825;
    /**
     * The week buttons run 2131099822, 2131099823 and 2131099824, and btn_eventlog follows at
     * 2131099825. An offset from btn_eventweek1 therefore reaches the log button after three
     * steps.
     */
    public static final int btn_eventweek1 = 2131099822;
    public static final int btn_eventweek2 = 2131099823;
    public static final int btn_eventweek3 = 2131099824;
    public static final int btn_freegold = 2131100000;
    public static final int btn_friendlist = 2131099985;
    public static final int btn_goHome = 2131099843;
    /**
     * btn_group1 to btn_group3 hold consecutive values, 2131099680 to 2131099682, so each group
     * button can be told apart by subtracting btn_group1.
     */
    public static final int btn_group1 = 2131099680;
    public static final int btn_group2 = 2131099681;
    public static final int btn_group3 = 2131099682;
    public static final int btn_inbox = 2131099980;
    public static final int btn_invite_friend = 2131099761;
    public static final int btn_invite_watingroom = 2131099760;
    public static final int btn_join = 2131099865;
    public static final int btn_kick = 2131099799;
    public static final int btn_main = 2131099997;
    public static final int btn_message = 2131099992;
    public static final int btn_money = 2131099998;
    public static final int btn_newMail = 2131099982;
    public static final int btn_profile = 2131099986;
    public static final int btn_quickplay = 2131099850;
    public static final int btn_randomroom = 2131100031;
    public static final int btn_reject = 2131099868;
    /**
     * The room buttons do not follow their names: btn_roombinhdan is 2131100030, btn_randomroom
     * 2131100031, btn_roomsolo 2131100032 and btn_roomvip 2131100033. Code that sorts by value
     * gets a different order from code that sorts by name.
     */
    public static final int btn_roombinhdan = 2131100030;
    public static final int btn_roomsolo = 2131100032;
    public static final int btn_roomvip = 2131100033;
    public static final int btn_save = 2131100023;
    public static final int btn_selectDate = 2131099946;
    public static final int btn_sentMail = 2131099981;
    public static final int btn_submitcuoc = 2131099757;
    public static final int btn_today = 2131099942;
    public static final int btn_topPlayers = 2131099848;
    public static final int btn_wand = 2131100038;
    /**
     * cbRememberPassword (2131099937) lies inside the run from login_container (2131099934) to
     * btnRegister (2131099940). txtPassword, at 2131099667, lies far outside that run.
     */
    public static final int cbRememberPassword = 2131099937;
    public static final int cb_avoid_invite = 2131099749;
    public static final int cb_notshowpopup = 2131099831;
    public static final int champion_badge = 2131099928;
    public static final int champion_name = 2131099929;
    public static final int chan_utype1 = 2131099677;
    public static final int chan_utype2 = 2131099678;
    public static final int chb_chan_utype = 2131099688;
    /**
     * The com_facebook_ fields all fall between 2131099696 and 2131099716. picker_subtitle
     * (2131099711) sits inside that same span without the prefix.
     */
    public static final int com_facebook_login_activity_progress_bar = 2131099698;
    public static final int com_facebook_picker_activity_circle = 2131099697;
    public static final int com_facebook_picker_checkbox = 2131099700;
    public static final int com_facebook_picker_checkbox_stub = 2131099704;
    public static final int com_facebook_picker_divider = 2131099708;
    public static final int com_facebook_picker_done_button = 2131099707;
    public static final int com_facebook_picker_image = 2131099701;
    public static final int com_facebook_picker_list_section_header = 2131099705;
    public static final int com_facebook_picker_list_view = 2131099696;
    public static final int com_facebook_picker_profile_pic_stub = 2131099702;
    public static final int com_facebook_picker_row_activity_circle = 2131099699;
    public static final int com_facebook_picker_search_text = 2131099713;
    public static final int com_facebook_picker_title = 2131099703;
    public static final int com_facebook_picker_title_bar = 2131099710;
    public static final int com_facebook_picker_title_bar_stub = 2131099709;
    public static final int com_facebook_picker_top_bar = 2131099706;
    public static final int com_facebook_search_bar_view = 2131099712;
    public static final int com_facebook_usersettingsfragment_login_button = 2131099716;
    public static final int com_facebook_usersettingsfragment_logo_image = 2131099714;
    public static final int com_facebook_usersettingsfragment_profile_name = 2131099715;
    public static final int container = 2131099658;
    public static final int contentLayout = 2131100027;
    /**
     * cuocga1 to cuocga4 hold 2131099673 to 2131099676, one apart, so cuocga1 + 3 equals cuocga4.
     */
    public static final int cuocga1 = 2131099673;
    public static final int cuocga2 = 2131099674;
    public static final int cuocga3 = 2131099675;
    public static final int cuocga4 = 2131099676;
    public static final int dialog_container = 2131099655;
    public static final int dlg_input_title = 2131099733;
    public static final int dlg_input_value = 2131099734;
    public static final int edit_chatcontent = 2131099745;
    public static final int edit_code_credit = 2131099752;
    public static final int edit_mail_receiver = 2131099779;
    public static final int edit_mail_title = 2131099780;
    public static final int edit_mailcontent = 2131099781;
    /**
     * The password dialog fields run in a block: edit_passwordTitle 2131099811, edit_oldpassword
     * 2131099812, edit_new_password 2131099813, edit_new_password_again 2131099814.
     */
    public static final int edit_new_password = 2131099813;
    public static final int edit_new_password_again = 2131099814;
    public static final int edit_oldpassword = 2131099812;
    public static final int edit_passwordTitle = 2131099811;
    public static final int edit_serial_credit = 2131099753;
    public static final int edit_sharefblink = 2131099842;
    public static final int empty_list_view = 2131100047;
    public static final int expandList = 2131100004;
    public static final int fl_bottom_part = 2131099741;
    public static final int fl_chan = 2131099679;
    public static final int fm_container = 2131099683;
    public static final int footer_bar_chansetting = 2131099684;
    public static final int footer_container = 2131099995;
    /**
     * frame_container (2131099996) and frame_cotainer (2131099826) are two distinct identifiers. A
     * lookup spelled one way never finds a view declared under the other.
     */
    public static final int frame_container = 2131099996;
    public static final int frame_cotainer = 2131099826;
    public static final int gameTitle = 2131099912;
    public static final int game_image = 2131099926;
    public static final int game_name = 2131099927;
    public static final int gridViewlistTable = 2131100040;
    public static final int grid_item_image = 2131100041;
    public static final int grid_mainitem = 2131099886;
    public static final int gvListMainItems = 2131100001;
    public static final int gv_RoomList = 2131100024;
    public static final int gv_avatar = 2131100034;
    public static final int gv_fasttext = 2131099748;
    public static final int gv_shopping_item = 2131100005;
    public static final int header = 2131099719;
    public static final int headerBar = 2131099983;
    /**
     * The headerPlayer fields (2131099903 to 2131099909) are a separate set from the playerImage,
     * playerName, playerCredits and playerExperience fields (2131099918 to 2131099925). A view is
     * found only through the identifier it was declared with.
     */
    public static final int headerPlayerCredits = 2131099906;
    public static final int headerPlayerCreditsIcon = 2131099907;
    public static final int headerPlayerImage = 2131099903;
    public static final int headerPlayerInfoPosition = 2131099905;
    public static final int headerPlayerName = 2131099904;
    public static final int headerPlayerPoint = 2131099908;
    public static final int headerPlayerPointIcon = 2131099909;
    public static final int header_container = 2131099984;
    /**
     * hybrid, none, normal, satellite, terrain, small and large hold the lowest values among the
     * 2131 numbers here, from none at 2131099648 to large at 2131099654.
     */
    public static final int hybrid = 2131099652;
    public static final int img1 = 2131099742;
    public static final int img2 = 2131099743;
    public static final int imgFaceBookLikeComplete = 2131099854;
    public static final int imgFaceBookPostOnWallComplete = 2131099857;
    public static final int img_addmoney = 2131099846;
    public static final int img_arrow = 2131099889;
    public static final int img_avatar = 2131099784;
    public static final int img_back = 2131099902;
    public static final int img_badge = 2131099728;
    public static final int img_badge_type1 = 2131099875;
    public static final int img_badge_type2 = 2131099876;
    public static final int img_badge_type3 = 2131099877;
    public static final int img_close_news_dialog = 2131099832;
    public static final int img_creditcard = 2131099689;
    public static final int img_dailytask = 2131099721;
    public static final int img_game = 2131099869;
    public static final int img_game_started = 2131100042;
    public static final int img_home = 2131099844;
    public static final int img_home2 = 2131099849;
    public static final int img_home3 = 2131099851;
    public static final int img_icon = 2131099930;
    public static final int img_icon_event = 2131099895;
    public static final int img_icon_guide = 2131099770;
    public static final int img_icon_sound = 2131099764;
    public static final int img_icon_vibration = 2131099767;
    public static final int img_lock_table = 2131100044;
    public static final int img_logo = 2131099833;
    public static final int img_mail_open = 2131099977;
    public static final int img_mailbox = 2131099993;
    public static final int img_msg_status = 2131099836;
    public static final int img_nap = 2131099692;
    public static final int img_next_day = 2131099945;
    public static final int img_player_avatar = 2131099858;
    public static final int img_prev_day = 2131099943;
    public static final int img_received_request = 2131099866;
    public static final int img_room = 2131099884;
    public static final int img_shopitem = 2131100003;
    public static final int img_shoppingitem = 2131099800;
    public static final int img_splash = 2131100039;
    public static final int img_userphoto = 2131100009;
    public static final int large = 2131099654;
    public static final int layout_chat_container = 2131099693;
    public static final int list = 2131099914;
    public static final int ll_back = 2131099821;
    public static final int ll_badgeContainer = 2131099874;
    public static final int ll_badge_container = 2131099797;
    public static final int ll_buttonContainer = 2131100025;
    public static final int ll_chan_group1 = 2131099672;
    public static final int ll_credit_container = 2131099860;
    public static final int ll_eventdlg = 2131099828;
    public static final int ll_footer_container = 2131099978;
    public static final int ll_playerlist_container = 2131099782;
    public static final int ll_topbuttonbar = 2131099820;
    public static final int ll_xuongcuoc_container = 2131099755;
    public static final int login_button = 2131099838;
    public static final int login_container = 2131099934;
    /**
     * lucky_box1 to lucky_box5 hold 2131099968 to 2131099972, one apart. lucky_text_2 sits just
     * below them at 2131099967.
     */
    public static final int lucky_box1 = 2131099968;
    public static final int lucky_box2 = 2131099969;
    public static final int lucky_box3 = 2131099970;
    public static final int lucky_box4 = 2131099971;
    public static final int lucky_box5 = 2131099972;
    public static final int lucky_text_2 = 2131099967;
    public static final int lv = 2131099931;
    public static final int lv_chathistory = 2131099740;
    public static final int lv_dailytask = 2131099720;
    public static final int lv_event = 2131099829;
    public static final int lv_eventhtmllist = 2131099837;
    public static final int lv_listcuoc = 2131099754;
    public static final int lv_mail = 2131099979;
    public static final int lv_playerdropword = 2131099827;
    public static final int lv_playerlist = 2131099783;
    public static final int mainItemsContainer = 2131100002;
    public static final int navigationPanel = 2131099910;
    public static final int none = 2131099648;
    public static final int normal = 2131099649;
    public static final int panelIconLeft = 2131099890;
    public static final int panelIconRight = 2131099893;
    public static final int pb_roompercent = 2131099885;
    public static final int picker_subtitle = 2131099711;
    public static final int playerCredits = 2131099922;
    public static final int playerCreditsIcon = 2131099923;
    public static final int playerExperience = 2131099924;
    public static final int playerExperienceIcon = 2131099925;
    public static final int playerImage = 2131099919;
    public static final int playerInfoHeader = 2131099901;
    public static final int playerLevel = 2131099921;
    public static final int playerName = 2131099920;
    public static final int playerPositionContainer = 2131099916;
    public static final int playerPositionImage = 2131099918;
    public static final int playerPositionTitle = 2131099917;
    public static final int player_class = 2131099990;
    public static final int player_money = 2131099989;
    public static final int player_moneyIcon = 2131099988;
    public static final int player_unreadmail = 2131099994;
    public static final int plus_one_standard_ann_button = 2131099882;
    public static final int profile_editFullName = 2131100014;
    public static final int profile_edit_address = 2131100022;
    public static final int profile_edit_birthday = 2131100020;
    public static final int profile_edit_email = 2131100016;
    public static final int profile_edit_sex = 2131100018;
    public static final int quick_menu_container = 2131100029;
    public static final int radio_container = 2131099661;
    /**
     * radiobt_2player to radiobt_6player hold 2131099662 to 2131099666. So radiobt_2player + (n -
     * 2) gives the button for n players, for n from 2 to 6. radio_container precedes them at
     * 2131099661.
     */
    public static final int radiobt_2player = 2131099662;
    public static final int radiobt_3player = 2131099663;
    public static final int radiobt_4player = 2131099664;
    public static final int radiobt_5player = 2131099665;
    public static final int radiobt_6player = 2131099666;
    /**
     * rb_male is 2131099772, rb_female 2131099773 and rb_unknown 2131099774. Value order follows
     * declaration order in the layout block, not the alphabetical order of the lines here.
     */
    public static final int rb_female = 2131099773;
    public static final int rb_male = 2131099772;
    public static final int rb_unknown = 2131099774;
    /**
     * 16842752 lies far below every other value in this class, which all start at 2131099648 or
     * above, so it does not belong to the same run of numbers. A view looked up with
     * realtabcontent must carry exactly this value.
     */
    public static final int realtabcontent = 16842752;
    /**
     * The multiplier buttons run rd_betmoney_x3 2131099736, x5 2131099737 and x10 2131099738,
     * following their group rg_betmoney_container at 2131099735. The step between buttons is one,
     * whatever the multiplier in the name.
     */
    public static final int rd_betmoney_x10 = 2131099738;
    public static final int rd_betmoney_x3 = 2131099736;
    public static final int rd_betmoney_x5 = 2131099737;
    public static final int rg_betmoney_container = 2131099735;
    public static final int rl_emotions = 2131099746;
    public static final int rl_guide = 2131099769;
    public static final int rl_header_container = 2131099941;
    public static final int rl_sound = 2131099763;
    public static final int rl_top = 2131099739;
    public static final int rl_vibration = 2131099766;
    public static final int root_container = 2131099657;
    public static final int satellite = 2131099650;
    public static final int sceneview = 2131099880;
    public static final int sign_in_button = 2131099881;
    public static final int slideHandleButton = 2131100028;
    public static final int small = 2131099653;
    public static final int smile_item = 2131099695;
    public static final int spin_cuocga = 2131099671;
    public static final int tabTitleText = 2131099717;
    public static final int tableLayout_profile = 2131100012;
    public static final int table_game_layout = 2131099879;
    public static final int tbl_achievement = 2131099870;
    public static final int terrain = 2131099651;
    public static final int tvGroup = 2131099888;
    public static final int tv_badge = 2131099729;
    public static final int tv_badgeDesc = 2131099732;
    public static final int tv_badgeType = 2131099730;
    public static final int tv_badgelevel = 2131099731;
    public static final int tv_besthand = 2131099873;
    public static final int tv_chat_popup = 2131099694;
    public static final int tv_class = 2131100011;
    public static final int tv_cuocga_title = 2131099670;
    /**
     * The daily-task views fill 2131099720 to 2131099727: lv_dailytask first, then img_dailytask,
     * tv_dailytask_name, tv_dailytask_bonus, tv_dailytask_currentresult, btn_dailytask_getbonus,
     * tv_dailytask_doing and tv_dailytask_completed.
     */
    public static final int tv_dailytask_bonus = 2131099723;
    public static final int tv_dailytask_completed = 2131099727;
    public static final int tv_dailytask_currentresult = 2131099724;
    public static final int tv_dailytask_doing = 2131099726;
    public static final int tv_dailytask_name = 2131099722;
    public static final int tv_dropword_row1 = 2131099896;
    public static final int tv_dropword_row2 = 2131099897;
    public static final int tv_dropwordtime = 2131099898;
    /**
     * The _end fields do not follow the numbers in their names. For example, tv_zero_end is
     * 2131099957, tv_five_end 2131099958, tv_one_end 2131099959 and tv_nine_end 2131099966, so
     * none can be reached by adding a digit to tv_zero_end.
     */
    public static final int tv_eight_end = 2131099964;
    public static final int tv_email = 2131100015;
    public static final int tv_eventcontent = 2131099830;
    public static final int tv_eventtitle = 2131099834;
    public static final int tv_five_end = 2131099958;
    public static final int tv_forgetpwd = 2131099938;
    public static final int tv_four_end = 2131099965;
    public static final int tv_guideTarget = 2131099817;
    public static final int tv_hintSelection = 2131100035;
    public static final int tv_hotline = 2131099933;
    public static final int tv_itemtable_betmoney = 2131100045;
    public static final int tv_lastupdatedate = 2131099835;
    public static final int tv_level = 2131099788;
    public static final int tv_level_title = 2131099787;
    public static final int tv_list = 2131100046;
    public static final int tv_mail_time = 2131099976;
    public static final int tv_mail_title = 2131099777;
    public static final int tv_mailcontent = 2131099778;
    public static final int tv_mailtitle = 2131099974;
    public static final int tv_maxNumPlayers = 2131100043;
    public static final int tv_money = 2131099786;
    public static final int tv_nameutype = 2131099687;
    public static final int tv_nine_end = 2131099966;
    /**
     * tv_numLose (2131099872) and tv_numlose (2131099793) differ only in case yet are separate
     * identifiers. The same holds for tv_numWin (2131099871) and tv_numwin (2131099790).
     */
    public static final int tv_numLose = 2131099872;
    public static final int tv_numWin = 2131099871;
    public static final int tv_numlose = 2131099793;
    public static final int tv_numwin = 2131099790;
    public static final int tv_one_end = 2131099959;
    public static final int tv_payment_description = 2131099691;
    public static final int tv_payment_name = 2131099690;
    public static final int tv_people = 2131099775;
    public static final int tv_peoplename = 2131099776;
    public static final int tv_player_class = 2131099863;
    public static final int tv_player_money = 2131099862;
    public static final int tv_player_username = 2131099859;
    public static final int tv_rank = 2131099796;
    public static final int tv_rank_detail = 2131099878;
    public static final int tv_rank_title = 2131099795;
    public static final int tv_ratio_money = 2131099751;
    public static final int tv_roomid = 2131099883;
    public static final int tv_selectDate = 2131099944;
    public static final int tv_sendertitle = 2131099973;
    public static final int tv_separator1 = 2131099791;
    public static final int tv_separator2 = 2131099794;
    public static final int tv_seven_end = 2131099962;
    public static final int tv_shoppingexpire = 2131099804;
    public static final int tv_shoppingexpire_title = 2131099803;
    public static final int tv_shoppingitemdesc = 2131099805;
    public static final int tv_shoppingitemname = 2131099801;
    public static final int tv_shoppingitemprice = 2131099802;
    public static final int tv_six_end = 2131099960;
    public static final int tv_sms_content = 2131099806;
    public static final int tv_target_word = 2131099818;
    public static final int tv_telco = 2131099750;
    public static final int tv_third_end = 2131099963;
    public static final int tv_timeout_uchan = 2131099759;
    public static final int tv_title = 2131099762;
    public static final int tv_titleImage = 2131099887;
    public static final int tv_titleTarget = 2131099816;
    public static final int tv_title_guide = 2131099771;
    public static final int tv_title_mail = 2131099975;
    public static final int tv_title_numlose = 2131099792;
    public static final int tv_title_numwin = 2131099789;
    public static final int tv_title_sound = 2131099765;
    public static final int tv_title_vibration = 2131099768;
    public static final int tv_total_words = 2131099819;
    public static final int tv_two_end = 2131099961;
    /**
     * The profile labels and edit fields alternate: tv_userfullname 2131100013,
     * profile_editFullName 2131100014, tv_email 2131100015, profile_edit_email 2131100016, and so
     * on up to profile_edit_address 2131100022 and btn_save 2131100023.
     */
    public static final int tv_useraddress = 2131100021;
    public static final int tv_userbirthday = 2131100019;
    public static final int tv_userfullname = 2131100013;
    public static final int tv_usermoney = 2131100010;
    public static final int tv_usermoneyIcon = 2131099861;
    public static final int tv_username = 2131099785;
    public static final int tv_usersex = 2131100017;
    public static final int tv_version = 2131099932;
    public static final int tv_warning_limit = 2131099807;
    /**
     * tv_xoso_prize0 to tv_xoso_prize7 hold 2131099947 to 2131099954, but tv_xoso_prize8 is
     * 2131099956. So tv_xoso_prize0 + 8 gives 2131099955, which is xoso_row8, not tv_xoso_prize8.
     */
    public static final int tv_xoso_prize0 = 2131099947;
    public static final int tv_xoso_prize1 = 2131099948;
    public static final int tv_xoso_prize2 = 2131099949;
    public static final int tv_xoso_prize3 = 2131099950;
    public static final int tv_xoso_prize4 = 2131099951;
    public static final int tv_xoso_prize5 = 2131099952;
    public static final int tv_xoso_prize6 = 2131099953;
    public static final int tv_xoso_prize7 = 2131099954;
    public static final int tv_xoso_prize8 = 2131099956;
    public static final int tv_xuongcuoc = 2131099756;
    public static final int tv_zero_end = 2131099957;
    public static final int tv_zone = 2131099864;
    public static final int txtBetMoney = 2131099659;
    public static final int txtFbInviteFriend = 2131099839;
    public static final int txtFbLike = 2131099852;
    public static final int txtFbPostOnWall = 2131099855;
    public static final int txtHeading = 2131099892;
    public static final int txtNumberOfPlayer = 2131099660;
    public static final int txtPassword = 2131099667;
    public static final int txtRePassword = 2131099936;
    public static final int txtUsername = 2131099935;
    /**
     * txt_addMoney (2131099999) and txt_addmoney (2131099847) are separate identifiers that differ
     * only in letter case.
     */
    public static final int txt_addMoney = 2131099999;
    public static final int txt_addmoney = 2131099847;
    public static final int txt_title = 2131099656;
    public static final int txtfacebook_invite_title = 2131099841;
    public static final int user_avatar = 2131099987;
    public static final int vsHeader = 2131099718;
    public static final int wandBtn = 2131100008;
    /**
     * webView (2131099815) and webView1 (2131099899) are separate identifiers, so a layout holding
     * both web views can address each one on its own.
     */
    public static final int webView = 2131099815;
    public static final int webView1 = 2131099899;
    public static final int wg_smiley = 2131099747;
    /**
     * xoso_row8 takes 2131099955, the value that sits between tv_xoso_prize7 and tv_xoso_prize8.
     */
    public static final int xoso_row8 = 2131099955;
}
