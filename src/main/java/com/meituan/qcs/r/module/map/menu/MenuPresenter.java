/*
 * Keeps map menu buttons keyed by positive command id, asks a host factory to build a view for
 * each item in a given style, and links items into vertical groups. Each group item is styled
 * NORMAL, UNION_UP, UNION_MIDDLE or UNION_DOWN, depending on which linked neighbours are visible.
 * addItem, moveItem, setItemChecked and setAllVisible change the store or the links, then go
 * through updateUnionPair and refreshUnionMenuView to refreshMenuView, which binds a new view.
 * Items bound before setMenuFactory hold a null view and are rebuilt when it runs. clear drops the
 * host and detaches the items. Night-mode changes are pushed to every bound view.
 */
package com.meituan.qcs.r.module.map.menu;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.util.SparseArray;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.module.map.menu.api.AbstractMenuItem;
import com.meituan.qcs.r.module.map.menu.api.MenuItem2;
import com.meituan.qcs.r.module.map.menu.api.MenuManager;
import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.qcs.r.module.map.menu.api.MenuViewFactory;
import com.meituan.qcs.r.module.map.menu.api.MenuViewType;

public class MenuPresenter<T extends MenuViewFactory> implements DayNightManager.DayNightListener,
        MenuManager<T> {
    /**
     * Holds every added item by command id; clear only detaches them, so they survive into the
     * next setMenuFactory.
     */
    @NonNull
    protected MenuItemStore menuStore;
    //平级互斥按钮，(key, (keyUp, keyDown))
    //左上 上左 右下 下右
    @NonNull
    private SparseArray<Pair<Integer, Integer>> unionPairs;
    /**
     * Looked up once and may be null, in which case views get no night flag and no listener is
     * registered.
     */
    @Nullable
    protected DayNightManager dayNightManager;

    /**
     * Pairs setMenuFactory with clear: a second setMenuFactory is ignored until clear, and clear
     * does nothing while detached.
     */
    private boolean attached;
    /**
     * Null before setMenuFactory and after clear; refreshMenuView then binds items to a null view.
     */
    @Nullable
    protected T menuHost;

    public MenuPresenter() {
        menuStore = new MenuItemStore();
        dayNightManager = ServiceLocator.getDefaultService(DayNightManager.class);
        unionPairs = new SparseArray<>(2);
    }

    @Override
    public void setMenuFactory(@NonNull T host) {
        if (attached) {
            return;
        }
        attached = true;
        menuHost = host;
        // Items added while detached were never attached by addItem, so every stored item gets
        // onAttached here.
        menuStore.attachDefault(null);
        // Rebinding with each item's current type builds real views, because items bound earlier
        // hold a null view and refreshMenuView does not skip them.
        menuStore.visitItems(item -> refreshMenuView(item, item.getViewType()));
        if (dayNightManager != null) {
            menuStore.applyVisibility(dayNightManager.isNight());
            dayNightManager.addListener(this);
        }
    }

    @Override
    public void clear() {
        if (!attached) {
            return;
        }
        attached = false;
        menuHost = null;
        menuStore.resetToDefault();
        if (dayNightManager != null) {
            dayNightManager.removeListener(this);
        }
    }

    /**
     * Links keyUpOld directly above keyDownNew, with -1 meaning no neighbour. Old links on both
     * sides are broken first, and the items cut loose are reset to NORMAL. Example: moveItem(3, 5)
     * stores (-1, 5) at 3 and (3, -1) at 5. A later moveItem(3, 7) resets 5 to NORMAL, sets its
     * entry to (-1, -1), and stores (-1, 7) at 3 and (3, -1) at 7.
     */
    @Override
    public final void moveItem(int keyUpOld, int keyDownNew) {
        if (keyUpOld <= 0 || keyDownNew <= 0) {
            throw new IllegalArgumentException();
        }
        Pair<Integer, Integer> unionPairUpOld = null;

        if (unionPairs.get(keyUpOld) != null) {
            unionPairUpOld = unionPairs.get(keyUpOld);
            //转换Normal样式
            if (unionPairUpOld.second > 0) {
                AbstractMenuItem itemDown = menuStore.getItem(unionPairUpOld.second);
                if (itemDown != null) {
                    refreshMenuView(itemDown, MenuViewType.NORMAL);
                }
                Pair<Integer, Integer> displacedDown = unionPairs.get(unionPairUpOld.second);
                // The old lower item's back link is cleared only if it still points at keyUpOld.
                if (displacedDown != null && displacedDown.first == keyUpOld) {
                    unionPairs.put(unionPairUpOld.second, new Pair<>(-1, displacedDown.second));
                }
            }
        }

        // keyUpOld keeps its own upper neighbour, which lets it become a middle item.
        int first = unionPairUpOld != null ? unionPairUpOld.first : -1;
        int second = keyDownNew;
        Pair<Integer, Integer> unionPairUp = new Pair<>(first, second);
        // SparseArray.append falls back to put when the key is not the largest, so any existing
        // entry is replaced.
        unionPairs.append(keyUpOld, unionPairUp);

        Pair<Integer, Integer> unionPairDownNew = null;
        if (unionPairs.get(keyDownNew) != null) {
            unionPairDownNew = unionPairs.get(keyDownNew);
            if (unionPairDownNew.first > 0) {
                AbstractMenuItem itemUp = menuStore.getItem(unionPairDownNew.first);
                if (itemUp != null) {
                    refreshMenuView(itemUp, MenuViewType.NORMAL);
                }
                Pair<Integer, Integer> displacedUp = unionPairs.get(unionPairDownNew.first);
                // Skipped when the displaced upper item is keyUpOld itself, whose entry already
                // names keyDownNew as its lower neighbour.
                if (displacedUp != null && unionPairDownNew.first != keyUpOld
                        && displacedUp.second == keyDownNew) {
                    unionPairs.put(unionPairDownNew.first, new Pair<>(displacedUp.first, -1));
                }
            }
        }

        first = keyUpOld;
        second = unionPairDownNew != null ? unionPairDownNew.second : -1;
        Pair<Integer, Integer> unionPairDown = new Pair<>(first, second);
        unionPairs.append(keyDownNew, unionPairDown);

        updateUnionPair(keyUpOld);
    }

    /**
     * With no entry the item is reset to NORMAL. Otherwise it is restyled as a pair with each
     * positive neighbour, upper link first.
     */
    public final void updateUnionPair(int key) {
        Pair<Integer, Integer> unionPair = unionPairs.get(key);
        if (unionPair == null) {
            AbstractMenuItem item = menuStore.getItem(key);
            if (item == null) {
                return;
            }
            refreshMenuView(item, MenuViewType.NORMAL);
            return;
        }

        if (unionPair.first != null && unionPair.first > 0) {
            refreshUnionMenuView(unionPair.first, key);
        }
        if (unionPair.second != null && unionPair.second > 0) {
            refreshUnionMenuView(key, unionPair.second);
        }
    }

    /**
     * 平级互斥按钮样式刷新
     */
    private void refreshUnionMenuView(int keyUnionUp, int keyUnionDown) {
        new StringBuilder("refreshUnionMenuView keyUnionUp:").append(keyUnionUp).append("; keyUnionDown:").append(keyUnionDown);

        AbstractMenuItem itemUp = menuStore.getItem(keyUnionUp);
        AbstractMenuItem itemDown = menuStore.getItem(keyUnionDown);

        // Group styles apply only when both items exist and are visible; otherwise the pair is
        // split.
        boolean hasShow = ((itemUp != null) && itemUp.isVisible()) && ((itemDown != null) && itemDown.isVisible());

        if (itemUp != null) {
            if (hasShow) {
                // An upper item already styled UNION_DOWN is the bottom of a pair above it, so it
                // becomes UNION_MIDDLE.
                if (itemUp.getViewType() == MenuViewType.UNION_DOWN) {
                    refreshMenuView(itemUp, MenuViewType.UNION_MIDDLE);
                } else {
                    refreshMenuView(itemUp, MenuViewType.UNION_UP);
                }
            } else {
                // A middle item still belongs to the pair above it, so on a split it falls back to
                // UNION_DOWN rather than NORMAL.
                if ((itemUp.getViewType() == MenuViewType.UNION_MIDDLE)) {
                    refreshMenuView(itemUp, MenuViewType.UNION_DOWN);
                } else {
                    refreshMenuView(itemUp, MenuViewType.NORMAL);
                }
            }
        }

        if (itemDown != null) {
            if (hasShow) {
                if (itemDown.getViewType() == MenuViewType.UNION_UP) {
                    refreshMenuView(itemDown, MenuViewType.UNION_MIDDLE);
                } else {
                    refreshMenuView(itemDown, MenuViewType.UNION_DOWN);
                }
            } else {
                // Likewise, a middle lower item still heads the pair below it and falls back to
                // UNION_UP.
                if ((itemDown.getViewType() == MenuViewType.UNION_MIDDLE)) {
                    refreshMenuView(itemDown, MenuViewType.UNION_UP);
                } else {
                    refreshMenuView(itemDown, MenuViewType.NORMAL);
                }
            }
        }


    }

    /**
     * MenuItem 样式刷新
     */
    private void refreshMenuView(@NonNull AbstractMenuItem item, @NonNull MenuViewType type) {
        // No rebuild happens when the style is unchanged and a view is bound; a null view always
        // forces a new attempt.
        if (item.getViewType() == type && item.menuView != null) {
            return;
        }
        new StringBuilder("refreshMenuView --").append(item.commandId).append(" : ").append(type.name());
        MenuView view = null;
        if (menuHost != null) {
            // Each style change gets a fresh view from the host; without a host the item is bound
            // to null with the new type.
            view = menuHost.createMenuView(item.commandId, type);
        }
        item.bind(view, type);

        // A new view takes the current night flag now, since onNightModeChanged reaches only views
        // bound at that time.
        if (view != null && dayNightManager != null) {
            view.setViewVisible(dayNightManager.isNight());
        }
    }

    @Override
    public final void addItem(@NonNull AbstractMenuItem item) {
        // Ids must be positive because unionPairs uses -1 for no neighbour.
        if (item.commandId <= 0) {
            throw new IllegalArgumentException("key should be greater than 0");
        }
        // An existing item with the same id is detached and replaced.
        if (menuStore.getItem(item.commandId) != null) {
            removeItem(item.commandId);
        }
        menuStore.putItem(item.commandId, item);
        if (attached) {
            item.onAttached();
        }
        // Links in unionPairs are not removed by removeItem, so a re-added id is styled back into
        // its group here.
        updateUnionPair(item.commandId);
    }

    @Override
    public final void removeItem(int key) {
        AbstractMenuItem item = menuStore.getItem(key);
        if (item != null) {
            // MenuItemStore.removeItem calls onDetached, so the item is detached once here.
            menuStore.removeItem(key);
        }
    }

    @Override
    public final void setItemChecked(int key, boolean checked) {
        AbstractMenuItem item = menuStore.getItem(key);
        if (item != null) {
            // checked sets the item's visible flag, and the group is restyled because union styles
            // depend on both neighbours being visible.
            item.setVisible(checked);
        }

        updateUnionPair(key);
    }

    @Override
    public final void setAllVisible(boolean visible) {
        // Only showing restyles groups; hiding sets the flags and leaves the current styles.
        menuStore.applyVisibilityPrivate(visible);
    }

    @Nullable
    @Override
    public final MenuItem2 getItem(int key) {
        return menuStore.getItem(key);
    }

    @Override
    public final void setCommandListener(@Nullable MenuItem2.CommandListener listener) {
        // Only items stored now get the listener; the store keeps no copy for items added later.
        menuStore.wrapCommandListener(listener);
    }

    public final void setStateListener(@Nullable MenuItem2.StateListener stateListener) {
        menuStore.wrapStateListener(stateListener);
    }

    @Override
    public final void onNightModeChanged(boolean isNightMode) {
        // Changes only bound views; item visible flags and styles stay as they are.
        menuStore.applyVisibility(isNightMode);
    }

    /**
     * Inner class so visibility updates can reach the presenter's updateUnionPair. Its MenuItem2
     * methods return fixed values: -1, NORMAL, null and false.
     */
    public final class MenuItemStore implements MenuItem2 {
        SparseArray<AbstractMenuItem> items;

        public MenuItemStore() {
            items = new SparseArray<>(4);
        }

        @Override
        public final int getCommandId() {
            return -1;
        }

        @NonNull
        @Override
        public final MenuViewType getViewType() {
            return MenuViewType.NORMAL;
        }

        @Nullable
        @Override
        public final MenuView getMenuView() {
            return null;
        }

        @Override
        public final boolean isChecked() {
            return false;
        }

        public final void putItem(int key, @NonNull AbstractMenuItem item) {
            items.put(key, item);
        }

        public final boolean removeItem(int key) {
            AbstractMenuItem item = items.get(key);
            if (item != null) {
                item.onDetached();
                items.remove(key);
                return true;
            }
            return false;
        }

        @Nullable
        public final AbstractMenuItem getItem(int key) {
            return items.get(key);
        }

        public final void clear() {
            items.clear();
        }

        /**
         * Visits values in ascending key order and skips null entries.
         */
        public final void visitItems(MenuItemVisitor visitor) {
            for (int i = 0; i < items.size(); i++) {
                AbstractMenuItem item = items.valueAt(i);
                if (item != null) {
                    visitor.visit(item);
                }
            }
        }

        // the parameter is not used; all stored items get attached
        public final void attachDefault(AbstractMenuItem item) {
            visitItems(menuItem -> menuItem.onAttached());
        }

        public final void resetToDefault() {
            visitItems(AbstractMenuItem::onDetached);
        }

        private void applyVisibilityPrivate(boolean visible) {
            visitItems(item -> updateItemVisibility(visible, item));
        }

        public final void updateItemVisibility(boolean visible, AbstractMenuItem item) {
            item.setVisible(visible);
            if (visible) {
                updateUnionPair(item.commandId);
            }
        }

        /**
         * Passes the flag straight to each bound view and skips items without one.
         */
        final void applyVisibility(boolean visible) {
            visitItems(item -> {
                if (item.menuView != null) {
                    item.menuView.setViewVisible(visible);
                }
            });
        }

        private void wrapCommandListener(CommandListener listener) {
            visitItems(item -> item.setCommandListener(listener));
        }

        private void wrapStateListener(StateListener stateListener) {
            visitItems(item -> item.setStateListener(stateListener));
        }
    }

    interface MenuItemVisitor {
        void visit(@NonNull AbstractMenuItem item);
    }
}
