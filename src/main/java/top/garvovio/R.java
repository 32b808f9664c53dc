package top.garvovio;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int titleBar_title = 2130904838;

    public static int titleBar_titleColor = 2130904839;

    public static int titlebar_backgroundColor = 2130904854;

    public static int titlebar_backgroundDivideColor = 2130904855;

    public static int titlebar_leftAsGoBack = 2130904856;

    public static int titlebar_leftButtonIcon = 2130904857;

    public static int titlebar_titleGravity = 2130904858;

    private attr() {
    }
  }

  public static final class color {
    public static int colorAccent = 2131034179;

    public static int colorPrimary = 2131034180;

    public static int colorPrimaryDark = 2131034181;

    private color() {
    }
  }

  public static final class drawable {
    public static int icon_empty = 2131165407;

    private drawable() {
    }
  }

  public static final class id {
    public static int center = 2131296471;

    public static int fragment_container = 2131296640;

    public static int left = 2131296761;

    public static int mRecyclerView = 2131296800;

    public static int mRefreshView = 2131296801;

    private id() {
    }
  }

  public static final class layout {
    public static int layout_empty_view = 2131492989;

    public static int refresh_listview = 2131493084;

    private layout() {
    }
  }

  public static final class string {
    public static int app_name = 2131820587;

    private string() {
    }
  }

  public static final class style {
    public static int BasicUI = 2131886377;

    private style() {
    }
  }

  public static final class styleable {
    public static int[] TitleBar = new int[] {
      16842973, 
      2130904728, 
      2130904729, 
      2130904730, 
      2130904731, 
      2130904732, 
      2130904733, 
      2130904734, 
      2130904735, 
      2130904736, 
      2130904838, 
      2130904839, 
      2130904854, 
      2130904855, 
      2130904856, 
      2130904857, 
      2130904858 };

    public static int TitleBar_android_fitsSystemWindows = 0;

    public static int TitleBar_tb_backgroundColor = 1;

    public static int TitleBar_tb_leftAsGoBack = 2;

    public static int TitleBar_tb_leftButtonIcon = 3;

    public static int TitleBar_tb_leftIconTint = 4;

    public static int TitleBar_tb_rightButtonIcon = 5;

    public static int TitleBar_tb_rightSecondaryButtonIcon = 6;

    public static int TitleBar_tb_title = 7;

    public static int TitleBar_tb_titleColor = 8;

    public static int TitleBar_tb_titleGravity = 9;

    public static int TitleBar_titleBar_title = 10;

    public static int TitleBar_titleBar_titleColor = 11;

    public static int TitleBar_titlebar_backgroundColor = 12;

    public static int TitleBar_titlebar_backgroundDivideColor = 13;

    public static int TitleBar_titlebar_leftAsGoBack = 14;

    public static int TitleBar_titlebar_leftButtonIcon = 15;

    public static int TitleBar_titlebar_titleGravity = 16;

    private styleable() {
    }
  }

  public static final class xml {
    public static int network_security_config = 2132017155;

    private xml() {
    }
  }
}
