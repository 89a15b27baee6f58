package com.telmeno.core.debugtools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.List;

/**
 * Page of a debug panel. Without a model index it lists the panel's models; a tap runs the model's action or
 * opens the model's page, which lists its items (title and value); a tap on an item runs the item.
 */
public class DebugPanelActivity extends Activity {

    static final String EXTRA_PANEL = "debug_panel_id";
    static final String EXTRA_MODEL = "debug_model_index";

    private LinearLayout list;
    private DebugPanel panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        panel = DebugPanel.find(getIntent().getIntExtra(EXTRA_PANEL, -1));
        if (panel == null) {
            finish();
            return;
        }
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scroll);

        int modelIndex = getIntent().getIntExtra(EXTRA_MODEL, -1);
        List<DebugModel> models = panel.getModels();
        if (modelIndex < 0) {
            if (models.size() == 1 && models.get(0).getAction() == null) {
                showItems(models.get(0));
            } else {
                showModels(models);
            }
        } else if (modelIndex < models.size()) {
            showItems(models.get(modelIndex));
        }
    }

    private void showModels(List<DebugModel> models) {
        for (int i = 0; i < models.size(); i++) {
            final DebugModel model = models.get(i);
            final int index = i;
            TextView row = addRow(model.getTitle(), null);
            row.setOnClickListener(v -> {
                if (model.getAction() != null) {
                    model.getAction().run();
                } else {
                    startActivity(new Intent(this, DebugPanelActivity.class)
                            .putExtra(EXTRA_PANEL, getIntent().getIntExtra(EXTRA_PANEL, -1))
                            .putExtra(EXTRA_MODEL, index));
                }
            });
        }
    }

    private void showItems(DebugModel model) {
        setTitle(model.getTitle());
        for (final DebugModelItem item : model.getItems()) {
            final TextView row = addRow(item.getTitle(), item.getValue());
            item.setUpdateListener(() -> runOnUiThread(() -> row.setText(text(item.getTitle(), item.getValue()))));
            row.setOnClickListener(v -> item.onClick(this));
        }
    }

    private TextView addRow(String title, String value) {
        TextView row = new TextView(this);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(text(title, value));
        list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View divider = new View(this);
        divider.setBackgroundColor(0x22000000);
        list.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return row;
    }

    private static String text(String title, String value) {
        return value == null || value.isEmpty() ? title : title + "\n" + value;
    }

    /** The rows shown, for the page's owner and tests. */
    public LinearLayout getList() {
        return list;
    }
}
