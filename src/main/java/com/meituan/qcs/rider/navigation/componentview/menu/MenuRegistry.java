/*
 * Keeps custom menu items and position moves in sparse arrays keyed by integer, and passes each
 * change on to an attached NaviMenu2 host when there is one. Items and moves recorded before
 * attachHost are replayed on attach: every stored item is added and checked, then every recorded
 * move is applied. Without a host, changes are only recorded, and getItem answers from the stored
 * items. Setting a factory, clearing and setting a listener all throw
 * UnsupportedOperationException.
 */
package com.meituan.qcs.rider.navigation.componentview.menu;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.meituan.qcs.r.module.map.menu.api.AbstractMenuItem;
import com.meituan.qcs.r.module.map.menu.api.MenuItem2;
import com.meituan.qcs.r.module.map.menu.api.MenuManager;
import com.meituan.qcs.r.module.map.menu.api.MenuViewFactory;

import java.util.ArrayList;
import java.util.List;

public final class MenuRegistry implements MenuManager {
    SparseArray<AbstractMenuItem> commands;
    /**
     * keyMap maps a move's source position to its target, and reverseKeyMap maps the target back
     * to its source so an older move onto the same target can be found.
     */
    SparseIntArray keyMap;
    private SparseIntArray reverseKeyMap;
    NaviMenu2 host;

    public MenuRegistry() {
        commands = new SparseArray<>(2);
        keyMap = new SparseIntArray(2);
        reverseKeyMap = new SparseIntArray(2);
    }

    @Override
    public final void setMenuFactory(@NonNull MenuViewFactory source) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void addItem(@NonNull AbstractMenuItem menuItem) {
        // Ids up to 100 are refused, so 100 throws while 101 is accepted.
        if (menuItem.commandId <= 100) {
            throw new IllegalArgumentException("custom command key should be greater than 100");
        }
        // Adding an id already present replaces the stored item.
        commands.append(menuItem.commandId, menuItem);
        if (host != null) {
            host.addItem(menuItem);
            menuItem.setVisible(true);
        }
    }

    @Override
    public final void removeItem(int commandId) {
        if (commands.get(commandId) != null) {
            commands.remove(commandId);
            if (host != null) {
                host.removeItem(commandId);
            }
        }
    }

    /**
     * With moves 3→5 then 4→5, reverseKeyMap.get(5) is 3 and keyMap.get(3) is 5, so 3→5 is deleted
     * before 4→5 is stored; SparseIntArray yields 0 for missing keys, so a stored source of 0 is
     * never treated as a match.
     */
    @Override
    public final void moveItem(int from, int to) {
        // drop the earlier move that targeted the same position
        if (reverseKeyMap.get(to) > 0 && keyMap.get(reverseKeyMap.get(to)) == to) {
            keyMap.delete(reverseKeyMap.get(to));
        }
        keyMap.append(from, to);
        reverseKeyMap.append(to, from);
        if (host != null) {
            host.moveItem(from, to);
        }
    }

    @Override
    public final void setItemChecked(int commandId, boolean checked) {
        if (host != null) {
            host.setItemChecked(commandId, checked);
        }
    }

    @Override
    public final void setAllVisible(boolean allVisible) {
        if (host != null) {
            host.setAllVisible(allVisible);
        }
    }

    @Override
    public final @Nullable
    MenuItem2 getItem(int commandId) {
        if (host != null) {
            return host.getItem(commandId);
        }
        // Without a host this returns null for an id that was never added.
        return commands.get(commandId);
    }

    @Override
    public final void setCommandListener(@Nullable MenuItem2.CommandListener commandListener) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds a new list in ascending command id order.
     */
    public final Iterable<AbstractMenuItem> getCommands() {
        List<AbstractMenuItem> result = new ArrayList<>();
        for (int i = 0; i < commands.size(); i++) {
            result.add(commands.valueAt(i));
        }
        return result;
    }

    public final void attachHost(@NonNull NaviMenu2 context) {
        this.host = context;
        for (int i = 0; i < commands.size(); i++) {
            AbstractMenuItem item = commands.valueAt(i);
            host.addItem(item);
            // Replayed items are marked checked here, while addItem instead makes them visible.
            host.setItemChecked(item.commandId, true);
        }
        for (int i = 0; i < keyMap.size(); i++) {
            int from = keyMap.keyAt(i);
            int to = keyMap.valueAt(i);
            host.moveItem(from, to);
        }
    }

    public final void detachHost(@NonNull NaviMenu2 context) {
        // Detaching a host other than the current one leaves the current host attached.
        if (host == context) {
            host = null;
        }
    }
}
