/*
 * Runs tasks one at a time in list order; each runNext hands the next task this chain, and that
 * task must call runNext again to continue.
 */
package app.alert.chain;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.List;

public class TaskChain {

    public List<ChainTask> tasks;

    public boolean showing = false;
    public boolean finished = false;
    public int index = 0;

    public TaskChain(Activity activity, Fragment fragment, List<ChainTask> chainTasks) {
        this.tasks = chainTasks;
    }

    public static ChainBuilder newBuilder(int capacity) {
        return new ChainBuilder(capacity);
    }

    public void clear() {
        if (tasks != null) {
            tasks.clear();
            tasks = null;
        }
    }

    public void runNext() {
        if (tasks == null) {
            return;
        }
        if (index < tasks.size()) {
            ChainTask task = tasks.get(index);
            // The index advances before execute, so a runNext from inside execute gets the
            // following task. With two tasks, the third call clears the list and later calls
            // return at once.
            index++;
            task.execute(TaskChain.this);
        } else {
            clear();
        }
    }

}
