/*
 * Kinds of winning tile hand, each with a numeric code and a display label.
 */
package archer.common.types;

public enum TileKind {
  Xuong(0, "Xuông"),
  Chi(1, "Chì"),
  Thong(2, "Thông"),
  /**
   * Labels holding %s are format patterns: toString returns them unfilled, and a caller must run
   * String.format to put in the value.
   */
  Tom(3, "%s Tôm"),
  Leo(4, "%s Lèo"),
  BachThu(5, "Bạch Thủ"),
  BachDinh(6, "Bạch Định"),
  TamDo(7, "Tám Đỏ"),
  BachThuChi(8, "Bạch Thủ Chi"),
  Chiu(9, "%s Chíu"),
  ThienKhai(10, "%s Thiên Khai"),
  Bon(11, "%s Ăn Bòn"),
  ThienU(12, "Thiên Ù"),
  DiaU(13, "Địa Ù"),
  ChiuU(14, "Chíu Ù"),
  UBon(15, "Ù Bòn"),
  ThapThanh(16, "Thập Thành"),
  KinhTuChi(17, "Kính Tứ Chi"),
  HoaRoiCuaPhat(18, "Hoa Rơi Cửa Phật"),
  CaLoiSanDinh(19, "Cá Lội Sân Đình");

  private int code;
  private String label;

  TileKind(int code, String label) {
    this.code = code;
    this.label = label;
  }

  @Override
  public final String toString() {
    return label;
  }
}
