/*
 * Menu entries that pair a numeric code with a fixed display label; the codes run from 0 to 4 in
 * declaration order and match each constant's ordinal.
 */
package ab.bc.ui;

public enum MenuItem {
    
    HELP(0, "Luật chơi"),
    SUPPORT(1, "Gửi thư góp ý"),
    UPDATE_PASSWORD(2, "Đổi mật khẩu"),
    
    SOUND(3, "Bật âm thanh"),
    VIBRATOR(4, "Bật rung");
    
    private String label;
    private int code;

    private MenuItem(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final int getCode() {
        return code;
    }

    public final String getLabel() {
        return label;
    }
}
