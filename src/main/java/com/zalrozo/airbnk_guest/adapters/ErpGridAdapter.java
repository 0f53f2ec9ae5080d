/*
 * Lays out a 2-D int matrix as a flat RecyclerView sequence in which each matrix row becomes a
 * "Row N" title item followed by its cells. getItemCount, getItemViewType and onBindViewHolder all
 * use the same stride of mColumnCount + 1 to map between flat positions and (row, col). Cells are
 * coloured by value and report taps through OnCellClickListener. updateData swaps the matrix and
 * redraws every item.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;

public class ErpGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ROW_TITLE = 0;
    private static final int TYPE_CELL = 1;

    /**
     * Indexed as mData[row][col]; every row must hold at least mColumnCount values, because
     * binding reads columns up to mColumnCount - 1.
     */
    private int[][] mData;
    private Context mContext;
    /**
     * Cells per matrix row, not counting the title item; it is fixed at construction even when
     * mData is replaced.
     */
    private int mColumnCount;
    private OnCellClickListener mListener;

    public ErpGridAdapter(Context context, int[][] data, int columnCount, OnCellClickListener listener) {
        this.mContext = context;
        this.mData = data;
        this.mColumnCount = columnCount;
        this.mListener = listener;
    }

    /**
     * With mColumnCount 3 the stride is 4, so positions 0, 4 and 8 are titles and the rest are
     * cells.
     */
    @Override
    public int getItemViewType(int position) {
        // 如果 position 是每一行的起始位置，则是行标题
        if (position % (mColumnCount + 1) == 0) {
            return TYPE_ROW_TITLE;
        }
        return TYPE_CELL;
    }

    /**
     * With 2 rows and 3 columns this gives 2 * 4 = 8 items; an empty matrix gives 0.
     */
    @Override
    public int getItemCount() {
        // 总 item 数量：行数 * (每行的单元格数 + 1个标题)
        return mData.length * (mColumnCount + 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_ROW_TITLE) {
            View view = inflater.inflate(R.layout.item_erp_row_title, parent, false);
            return new RowTitleViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_erp_cell, parent, false);
            return new CellViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int row, col;

        // 根据 position 反向计算它在矩阵中的 (row, col)
        row = position / (mColumnCount + 1);
        // Example for mColumnCount 3: position 6 gives row 6 / 4 = 1 and col 6 % 4 - 1 = 1, so it
        // binds mData[1][1]. A title position yields col -1, which is why only the cell branch
        // indexes mData.
        col = position % (mColumnCount + 1) - 1; // col从0开始

        if (holder.getItemViewType() == TYPE_ROW_TITLE) {
            // 如果是行标题，绑定数据并返回
            RowTitleViewHolder titleHolder = (RowTitleViewHolder) holder;
            // row is 0-based, so the label shown starts at "Row 1".
            titleHolder.tvRowTitle.setText("Row " + (row + 1));
        } else {
            // 如果是普通单元格，绑定数据并设置点击事件
            CellViewHolder cellHolder = (CellViewHolder) holder;
            // Read once here and captured, together with row and col, by the click lambda, so a
            // tap reports the value from bind time.
            int value = mData[row][col];

            // 根据值设置不同的背景
            if (value == 0) {
                // Values 0, 1 and 2 select green, orange and gray; any other value sets no
                // background, so the view keeps the one it already had.
                cellHolder.cellView.setBackgroundResource(R.drawable.bg_cell_green);
            } else if (value == 1) {
                cellHolder.cellView.setBackgroundResource(R.drawable.bg_cell_orange);
            } else if (value == 2) {
                cellHolder.cellView.setBackgroundResource(R.drawable.bg_cell_gray);
            }

            // 设置点击监听器
            cellHolder.cellView.setOnClickListener(v -> {
                // With a null listener, taps do nothing.
                if (mListener != null) {
                    mListener.onCellClick(row, col, value);
                }
            });
        }
    }

    // 提供方法来更新数据
    public void updateData(int[][] newData) {
        this.mData = newData;
        // Every item is rebound because the row count and all cells may differ; mColumnCount stays
        // the same, so newData must match it.
        notifyDataSetChanged();
    }

    // 点击事件回调接口
    public interface OnCellClickListener {
        /**
         * row and col are 0-based matrix indexes, and value is the cell content at the time the
         * row was bound.
         */
        void onCellClick(int row, int col, int value);
    }

    // 行标题 ViewHolder
    static class RowTitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvRowTitle;
        public RowTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRowTitle = itemView.findViewById(R.id.tv_row_title);
        }
    }

    // 单元格 ViewHolder
    static class CellViewHolder extends RecyclerView.ViewHolder {
        View cellView;
        public CellViewHolder(@NonNull View itemView) {
            super(itemView);
            cellView = itemView.findViewById(R.id.cell_view);
        }
    }
}
