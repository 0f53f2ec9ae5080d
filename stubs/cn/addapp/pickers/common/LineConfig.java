// Stand-in for android-pickers (cn.addapp.pickers), written from the app's calls.
// The divider lines around a wheel's selected row.
package cn.addapp.pickers.common;

public class LineConfig {
    private int color = 0xFF83CDE6;
    private int alpha = 255;
    private boolean visible = true;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getColor() {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    public boolean isVisible() {
        return visible;
    }
}
