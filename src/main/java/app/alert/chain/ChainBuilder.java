/*
 * Collects distinct chain tasks in insertion order and hands them to a new TaskChain.
 */
package app.alert.chain;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ChainBuilder {

    public List<ChainTask> tasks;
    public Activity activity;
    public Fragment fragment;

    public ChainBuilder(int capacity) {
        tasks = new ArrayList<>(capacity);
    }

    /**
     * Tasks already present by equals are ignored and keep their first position.
     */
    public ChainBuilder addTask(ChainTask task) {
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
        return ChainBuilder.this;
    }

    public ChainBuilder setActivity(Activity activity) {
        this.activity = activity;
        return ChainBuilder.this;
    }

    /**
     * The chain keeps this same list, so clearing the chain also empties the builder's tasks.
     */
    public TaskChain build() {
        return new TaskChain(activity, fragment, tasks);
    }
}
