/*
 * Shows a key box's hooks as a paged grid of colored cells and returns the page and row the user
 * taps. onCreate reads the lock info and the page and row counts from the Intent, takes the column
 * count from the largest hook number, builds the tabs and column headers once, then fills the grid
 * for page 1. switchTab rebuilds currentPageData from listmap for the chosen page and passes it to
 * initGrid and calculateStats, so both read the array just assigned. A cell tap cycles that cell's
 * state, refreshes the counts, and finishes with 1-based curpage and currow result extras.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.KeyBoxLockApi;

import java.util.List;

public class MiniErpMapActivity extends AppCompatActivity {

    // 控件定义
    private LinearLayout tabContainer, colTitleContainer, gridContainer;
    /**
     * These labels receive the counts of state 1, state 2 and state 0 cells; updateStatsText skips
     * any that were not found.
     */
    private TextView tvInBox;
    private TextView tvCheckout;
    private TextView tvEmpty;

    // 配置参数
    private int columnCount = 1;
    /**
     * initGrid overwrites this with the grid's row count, so 5 only holds until the first grid is
     * drawn.
     */
    private int rowCount = 5;
    /**
     * The sizes below are in dp and go through dp2px before use; the row-title width is also given
     * to the empty header cell so column titles line up over the cells.
     */
    private int rowTitleWidthDp = 40;
    private int rowHeightDp = 40;
    private int cellMarginDp = 2;
    private int rowPaddingDp = 2;

    // 当前状态（初始为第1页）
    private int currentTabIndex = 0;       // 当前Tab索引（0-基，第1页=0）
    /**
     * Each entry is 0, 1 or 2, indexed [row-1][hook-1]; cell clicks change it in place.
     */
    private int[][] currentPageData;       // 当前页签的格子状态（rowIndex-基 * columnIndex-基）

    /**
     * This is required; onCreate finishes at once when the Intent carries none.
     */
    private KeyBoxLockApi.KeyBoxLockInfo keyBoxLockInfo;

    /**
     * This is the number of tabs, 1 when the extra is absent.
     */
    private int maxpage;

    /**
     * This is the largest hook number in listmap, at least 1; it becomes columnCount and the width
     * of each page grid built by switchTab.
     */
    private int maxCol;
    /**
     * This is the row count of every page grid, taken from the Intent with a default of 1.
     */
    private int maxrow;

    /**
     * These are the hook entries for all pages, each with 1-based page, row and hook numbers plus
     * a state; grids are built by filtering them on page number.
     */
    List<KeyBoxLockApi.KeyBoxLockMap> listmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erp_map);

        // The cast assumes the extra is a KeyBoxLockInfo; a missing extra gives null, which is
        // handled below.
        keyBoxLockInfo = (KeyBoxLockApi.KeyBoxLockInfo)getIntent().getSerializableExtra("keyBoxLockInfo");
        maxpage = getIntent().getIntExtra("maxpage", 1);
        maxrow = getIntent().getIntExtra("maxrow", 1);
        // Starting at 1 keeps at least one column. Example: hooks numbered 1, 4 and 2 give maxCol
        // 4.
        maxCol = 1;
        if(keyBoxLockInfo == null){
            // Finishing and returning stops here, because everything below reads keyBoxLockInfo.
            finish();
            return;
        }
        listmap = keyBoxLockInfo.getKeyBoxmap();
        for (int i = 0; i < listmap.size(); i++) {
            if (listmap.get(i).getKeyBoxHookNo() > maxCol) {
                maxCol = listmap.get(i).getKeyBoxHookNo();
            }
        }
        columnCount = maxCol;

        int[][] grid = new int[maxrow][columnCount]; // 新grid，不改原变量
        // 初始化控件
        initViews();
        // 生成布局
        generateTabs();
        // Column titles depend on columnCount, so this call must come after the maxCol scan.
        generateColumnTitles();
        // Only page-1 entries fill the first grid, which matches currentTabIndex 0 and the first
        // tab being drawn as selected. Example: page 1, row 2, hook 3, state 1 sets grid[1][2] to
        // 1; cells with no entry stay 0.
        for(int i = 0;i < listmap.size();i++){
            if(listmap.get(i).getKeyBoxPageNo() == 1){
                grid[listmap.get(i).getKeyBoxRowNo()-1][listmap.get(i).getKeyBoxHookNo()-1] = listmap.get(i).getKeyBoxHookState();
            }
        }

        currentPageData = grid;

        // initGrid draws one row per grid row and one cell per column; calculateStats then fills
        // the three count labels from the same array.
        initGrid(currentPageData);
        calculateStats(currentPageData);
        // The back control is looked up by id and is wired only if the layout has it.
        LinearLayout llback = findViewById(R.id.iv_back);
        if(llback != null){
            llback.setOnClickListener(v -> finish());
        }
    }

    // 初始化控件引用 + 句柄校验
    private void initViews() {
        // Each view is looked up once. A missing view shows a long toast instead of throwing, and
        // later methods either return early or skip it when it is null.
        tabContainer = (LinearLayout) findViewById(R.id.tab_container);
        colTitleContainer = (LinearLayout) findViewById(R.id.col_title_container);
        gridContainer = (LinearLayout) findViewById(R.id.grid_container);
        tvInBox = (TextView) findViewById(R.id.tv_in_box);
        tvCheckout = (TextView) findViewById(R.id.tv_checkout);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);

        // 校验所有控件
        if (tabContainer == null) showError("控件ID: tab_container 未找到");
        if (colTitleContainer == null) showError("控件ID: col_title_container 未找到");
        if (gridContainer == null) showError("控件ID: grid_container 未找到");
        if (tvInBox == null || tvCheckout == null || tvEmpty == null)
            showError("统计文本控件（tv_in_box/tv_checkout/tv_empty）未找到");
    }

    // 动态生成Tab页签
    private void generateTabs() {
        if (tabContainer == null) return;
        tabContainer.removeAllViews();

        // Labels run from Page1 to PageN for a maxpage of N, so tab index i stands for page i+1.
        String[] pages = new String[maxpage];
        for (int i = 0; i < maxpage; i++) {
            pages[i] = "Page"+(i+1);
        }

        for (int i = 0; i < pages.length; i++) {
            TextView tab = new TextView(this);
            // A width of 0 with weight 1 splits the row evenly among the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f
            );
            tab.setLayoutParams(params);
            tab.setText(pages[i]);
            tab.setTextSize(18);
            tab.setGravity(android.view.Gravity.CENTER);
            tab.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8));

            // 默认选中第1个标签
            if (i == 0) {
                // Only index 0 starts highlighted, matching the page-1 data loaded in onCreate.
                tab.setTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_light));
                tab.setBackgroundResource(R.drawable.bg_tab_selected);
            } else {
                tab.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray));
                tab.setBackground(null);
            }

            // The loop index is copied into a final local so each listener keeps its own page.
            final int index = i;
            tab.setOnClickListener(v -> {
                // Tapping the tab already shown does nothing, so its grid is not rebuilt from
                // listmap.
                if (index != currentTabIndex) {
                    switchTab(index);
                }
            });

            tabContainer.addView(tab);
        }
    }

    // 生成列标题
    private void generateColumnTitles() {
        if (colTitleContainer == null) return;
        colTitleContainer.removeAllViews();

        // 空标题占位（行标题列）
        TextView emptyTitle = new TextView(this);
        // This spacer is as wide as the row titles, so the column titles sit above the cells.
        LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(
                dp2px(rowTitleWidthDp), LinearLayout.LayoutParams.WRAP_CONTENT
        );
        emptyTitle.setLayoutParams(emptyParams);
        emptyTitle.setText("");
        colTitleContainer.addView(emptyTitle);

        // 生成1-columnCount列标题
        for (int i = 0; i < columnCount; i++) {
            TextView colTitle = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f
            );
            colTitle.setLayoutParams(params);
            // Titles are 1-based, #1 to #columnCount, matching hook numbers.
            colTitle.setText("#"+(i+1));
            colTitle.setTextSize(14);
            colTitle.setGravity(android.view.Gravity.CENTER);
            colTitleContainer.addView(colTitle);
        }
    }

    // 按当前页数据生成格子
    private void initGrid(int[][] grid) {
        if (gridContainer == null) return;
        gridContainer.removeAllViews();
        // rowCount follows the grid passed in, so the row loop below matches the array's first
        // dimension.
        rowCount = grid.length;
        // 兜底：判空/长度不匹配时重建空数据
        if (grid == null || grid.length != rowCount ||
                (grid.length > 0 && grid[0].length != columnCount)) {
            grid = new int[rowCount][columnCount];
            currentPageData = grid; // 更新当前页数据
        }

        // 生成格子
        for (int rowIdx = 0; rowIdx < rowCount; rowIdx++) {
            LinearLayout rowLayout = new LinearLayout(this);
            // Each row has the fixed height rowHeightDp, which the title and the cells share.
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, dp2px(rowHeightDp)
            );
            rowLayout.setLayoutParams(rowParams);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setPadding(0, dp2px(rowPaddingDp), 0, dp2px(rowPaddingDp));

            // 行标题
            TextView rowTitle = new TextView(this);
            LinearLayout.LayoutParams rowTitleParams = new LinearLayout.LayoutParams(
                    dp2px(rowTitleWidthDp), LinearLayout.LayoutParams.MATCH_PARENT
            );
            rowTitle.setLayoutParams(rowTitleParams);
            rowTitle.setText("Row " + (rowIdx + 1));
            rowTitle.setTextSize(12);
            rowTitle.setGravity(android.view.Gravity.CENTER);
            rowTitle.setTextColor(Color.parseColor("#666666"));
            rowLayout.addView(rowTitle);

            // 行内格子
            for (int colIdx = 0; colIdx < columnCount; colIdx++) {
                View cell = new View(this);
                // The cells split the width left after the fixed-width row title equally.
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f
                );
                cellParams.setMargins(dp2px(cellMarginDp), 0, dp2px(cellMarginDp), 0);
                cell.setLayoutParams(cellParams);
                // 设置初始颜色
                setCellBackgroundColor(cell, grid[rowIdx][colIdx]);

                // 格子点击事件：返回所选页和行
                final int r = rowIdx;
                final int c = colIdx;
                cell.setOnClickListener(v -> {
                    // 1. 更新当前页数据
                    currentPageData[r][c] = (currentPageData[r][c] + 1) % 3;
                    setCellBackgroundColor(cell, currentPageData[r][c]);
                    calculateStats(currentPageData);
                    Intent intent = new Intent();
                    // Page and row are reported 1-based, and no column is returned. Example: the
                    // second tab and third row give curpage 2 and currow 3.
                    intent.putExtra("curpage",currentTabIndex + 1);
                    intent.putExtra("currow",r+1);
                    setResult(RESULT_OK, intent);
                    finish();
                });

                rowLayout.addView(cell);
            }

            gridContainer.addView(rowLayout);
        }
    }

    // 切换Tab
    private void switchTab(int tabIndex) {
        // 1. 更新当前Tab索引
        currentTabIndex = tabIndex;
        // 2. 刷新Tab样式
        if (tabContainer == null) return;
        // Every tab is restyled so only the chosen one is highlighted.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabContainer.getChildAt(i);
            if (tab == null) continue;
            if (i == tabIndex) {
                tab.setTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_light));
                tab.setBackgroundResource(R.drawable.bg_tab_selected);
            } else {
                tab.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray));
                tab.setBackground(null);
            }
        }
        // A fresh maxrow-by-maxCol array keeps the previous page's states from carrying over;
        // hooks with no entry stay 0.
        int[][] grid = new int[maxrow][maxCol]; // 新grid，不改原变量
        // 3. 按页号填充格子数据
        for(int i = 0;i < listmap.size();i++) {
            // tabIndex is 0-based and page numbers are 1-based, so tab 1 selects entries whose
            // page is 2.
            if(listmap.get(i).getKeyBoxPageNo() == tabIndex + 1){
                grid[listmap.get(i).getKeyBoxRowNo()-1][listmap.get(i).getKeyBoxHookNo()-1] = listmap.get(i).getKeyBoxHookState();
            }
        }

        currentPageData = grid;

        // 4. 刷新格子

        initGrid(currentPageData);

        calculateStats(currentPageData);

    }

    // 计算统计数据
    private void calculateStats(int[][] data) {
        // A null array, zero rows or an empty first row all show 0 for every count.
        if (null == data) {
            updateStatsText("0","0","0");
            return;
        }

        if(data.length == 0){
            updateStatsText("0","0","0");
            return;
        }

        if(data[0].length == 0){
            updateStatsText("0","0","0");
            return;
        }

        int inBox = 0;
        int checkout = 0;
        int empty = 0;

        if (null != data && data.length != 0) {
            int rows = data.length;
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < data[r].length; c++) {
                    // States other than 0, 1 or 2 go into no total, although
                    // setCellBackgroundColor draws them gray.
                    if (data[r][c] == 1) {
                        inBox++;
                    } else if (data[r][c] == 2) {
                        checkout++;
                    } else if (data[r][c] == 0) {
                        empty++;
                    }
                }
            }
        }


        updateStatsText(String.valueOf(inBox),String.valueOf(checkout),String.valueOf(empty));

    }

    // 设置格子背景色
    private void setCellBackgroundColor(View cell, int state) {
        if (cell == null) return;
        // Unknown states get the same gray as empty state 0.
        switch (state) {
            case 0:
                cell.setBackgroundResource(R.drawable.bg_cell_gray);
                break;
            case 1:
                cell.setBackgroundResource(R.drawable.bg_cell_green);
                break;
            case 2:
                cell.setBackgroundResource(R.drawable.bg_cell_orange);
                break;
            default:
                cell.setBackgroundResource(R.drawable.bg_cell_gray);
                break;
        }
    }

    /**
     * The arguments fill the in-box, checkout and empty labels, in that order.
     */
    private void updateStatsText(String in,String out,String noin){
        // 更新统计文本
        if (tvInBox != null) tvInBox.setText(in);
        if (tvCheckout != null) tvCheckout.setText(out);
        if (tvEmpty != null) tvEmpty.setText(noin);
    }

    // 工具：dp转px
    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 2 dp at density 2.75 gives 5.5
        // + 0.5 = 6 px.
        return (int) (dp * density + 0.5f);
    }

    // 工具：显示错误提示
    private void showError(String msg) {
        Toast.makeText(this, "[error] " + msg, Toast.LENGTH_LONG).show();
    }

}
