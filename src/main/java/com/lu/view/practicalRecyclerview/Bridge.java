/*
 * Command objects that each call one PracticalRecyclerView method when doSomething runs, so a
 * request can be held as a value and applied to a recycler view later. Each class holds no state
 * except SwipeConflicts, which carries the flag it passes on. The interface is package-private, so
 * only code in this package can use these commands.
 */
package com.lu.view.practicalRecyclerview;

/**
 * Operations that can be applied to a PracticalRecyclerView.
 */
interface Bridge {

    /**
     * Every need to call the method of recyclerview should be implemented here
     *
     * @param recyclerView RecyclerView
     */
    void doSomething(PracticalRecyclerView recyclerView);

    /**
     * Each display command from here through NoNet calls one recycler view method with no
     * arguments and returns nothing.
     */
    class Loading implements Bridge {
        @Override
        public void doSomething(PracticalRecyclerView recyclerView) {
            recyclerView.displayLoadingAndResetStatus();
        }
    }

    class Empty implements Bridge {
        @Override
        public void doSomething(PracticalRecyclerView recyclerView) {
            recyclerView.displayEmptyAndResetStatus();
        }
    }

    class Content implements Bridge {
        @Override
        public void doSomething(PracticalRecyclerView recyclerView) {
            recyclerView.displayContentAndResetStatus();
        }
    }

    class Error implements Bridge {
        @Override
        public void doSomething(PracticalRecyclerView recyclerView) {
            recyclerView.displayErrorAndResetStatus();
        }
    }

    class NoLocation implements Bridge {
        @Override
        public void doSomething(PracticalRecyclerView recyclerView) {
            recyclerView.displayNoLocationAndResetStatus();
        }
    }

    class NoNet implements Bridge {
        @Override
        public void doSomething(PracticalRecyclerView recyclerView) {
            recyclerView.displayNoNetAndResetStatus();
        }
    }

    /**
     * The only command with a parameter: the flag given at construction is passed unchanged to
     * resolveSwipeConflicts every time doSomething runs, so one instance always applies the same
     * setting.
     */
    class SwipeConflicts implements Bridge {
        /**
         * Fixed at construction and never changed afterwards.
         */
        private boolean enabled;

        SwipeConflicts(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void doSomething(PracticalRecyclerView recyclerView) {
            recyclerView.resolveSwipeConflicts(enabled);
        }
    }

    /**
     * The load-more commands from here to the end each call the recycler view method whose name
     * ends in IfEnabled.
     */
    class NoMore implements Bridge {
        @Override
        public void doSomething(PracticalRecyclerView recyclerView) {
            recyclerView.showNoMoreIfEnabled();
        }
    }

    class LoadMoreFailed implements Bridge {
        @Override
        public void doSomething(PracticalRecyclerView recyclerView) {
            recyclerView.showLoadMoreFailedIfEnabled();
        }
    }

    class ResumeLoadMore implements Bridge {
        @Override
        public void doSomething(PracticalRecyclerView recyclerView) {
            recyclerView.resumeLoadMoreIfEnabled();
        }
    }

    class AutoLoadMore implements Bridge {
        @Override
        public void doSomething(PracticalRecyclerView recyclerView) {
            recyclerView.autoLoadMoreIfEnabled();
        }
    }

    class ManualLoadMore implements Bridge {
        @Override
        public void doSomething(PracticalRecyclerView recyclerView) {
            recyclerView.manualLoadMoreIfEnabled();
        }
    }
}
