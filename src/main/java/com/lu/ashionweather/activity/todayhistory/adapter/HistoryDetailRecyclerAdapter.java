/*
 * Shows a list of text paragraphs in a RecyclerView, one TextView row per paragraph. Each holder
 * sets its font size once, when it is created, from the global text-size setting. Binding then
 * only puts the paragraph's text into the row.
 */
package com.lu.ashionweather.activity.todayhistory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.todayhistory.viewModel.HistoryContentParagraph;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.List;

public class HistoryDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is kept by reference, so if the caller changes it later, it must also call the
     * adapter's notify methods to keep the rows in step.
     */
    private List<HistoryContentParagraph> historyContentParagraphList;

    public HistoryDetailRecyclerAdapter(List<HistoryContentParagraph> historyContentParagraphList) {
        this.historyContentParagraphList = historyContentParagraphList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_text_content, parent, false);
        return new TextContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextContentViewHolder) holder).setTextContent(historyContentParagraphList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called against a null list.
        return historyContentParagraphList == null ? 0 : historyContentParagraphList.size();
    }

    static class TextContentViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTextContent;

        public TextContentViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTextContent = itemView.findViewById(R.id.tv_text_content);
            // The size is chosen once per holder, so holders created before the setting changes
            // keep their old size. SMALL and MIDDLE both map to 16, and any other value leaves the
            // layout's own size.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_16(tvTextContent);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_18(tvTextContent);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_20(tvTextContent);
                    break;
            }
        }

        private void setTextContent(HistoryContentParagraph historyContentParagraph) {
            tvTextContent.setText(historyContentParagraph.getText());
        }

    }
}
