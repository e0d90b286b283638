/*
 * Holds optional base settings for the IM SDK: a SQLite helper, enabled message types, per-module
 * settings, database options, and switches for file logging and sync. Every field starts as null,
 * which means the option was not set. Setters store the reference as given and getters return it
 * unchanged, with no validation or copying.
 */
package com.sankuai.xm.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DbConfig;
import com.sankuai.xm.base.db.DbManager;

import java.util.Map;
import java.util.Set;

/**
 * 用于灵活配置访问IM的SDK的一些基础设定。
 */
public final class ClientSettings {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Apart from handing off to a registered redirect, construction does nothing, so every field
     * stays null until its setter runs.
     */
    public ClientSettings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "79f567efe0d2586cfc5f37c99f6bed29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "79f567efe0d2586cfc5f37c99f6bed29");
            return;
        }
    }

    /**
     * 设置SQLite数据访问帮助类
     * 
     * @param dbHelper SQLite帮助类
     */
    public void setDbHelper(DbManager.DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }
    
    /**
     * 获取SQLite数据访问帮助类
     * 
     * @return SQLite帮助类
     */
    public DbManager.DbHelper getDbHelper() {
        return dbHelper;
    }
    
    /**
     * 设置需要支持的消息类型
     * 
     * @param enabledTypes 支持的消息类型
     */
    public void setEnabledTypes(Set<Short> enabledTypes) {
        // The set is kept by reference, so later changes the caller makes to it are seen by anyone
        // who reads the setting.
        this.enabledTypes = enabledTypes;
    }
    
    /**
     * 获取支持的消息类型
     * 
     * @return 支持的消息类型
     */
    public Set<Short> getEnabledTypes() {
        return enabledTypes;
    }
    
    /**
     * 设置模块配置
     * 
     * @param moduleSettings 设定的模块配置
     */
    public void setModuleSettings(Map<ModuleConfig.Module, ModuleConfig.ModuleSettings> moduleSettings) {
        this.moduleSettings = moduleSettings;
    }
    
    /**
     * 获取模块配置
     * 
     * @return 当前的模块配置
     */
    public Map<ModuleConfig.Module, ModuleConfig.ModuleSettings> getModuleSettings() {
        return moduleSettings;
    }

    /**
     * 设置数据库选项
     * 
     * @param dbConfig 数据库选项
     */
    public void setDbConfig(DbConfig dbConfig) {
        this.dbConfig = dbConfig;
    }

    /**
     * 获取数据库选项
     * 
     * @return 数据库选项
     */
    public DbConfig getDbConfig() {
        return dbConfig;
    }
    
    /**
     * 设置是否打开文件日志
     * 
     * @param enableLog 是否写入文件日志
     */
    public void setEnableLog(Boolean enableLog) {
        this.enableLog = enableLog;
    }
    
    /**
     * 获取是否打开文件日志
     * 
     * @return 是否写入文件日志
     */
    public Boolean getEnableLog() {
        return enableLog;
    }

    /**
     * 是否允许同步消息和会话数据
     * 
     * @return true 允许；false 不允许
     */
    public Boolean getEnableSync() {
        return enableSync;
    }

    /**
     * 设置同步消息和会话数据的许可。
     * 
     * @param enableSync true 允许；false 不允许
     */
    public void setEnableSync(Boolean enableSync) {
        this.enableSync = enableSync;
    }
    
    /**
     * These fields are package-private, so other classes in com.sankuai.xm.im can read them
     * directly without the getters, and null there also means unset.
     */
    DbManager.DbHelper dbHelper = null;
    Set<Short> enabledTypes = null;
    Map<ModuleConfig.Module, ModuleConfig.ModuleSettings> moduleSettings = null;
    DbConfig dbConfig = null;
    /**
     * Boxed Boolean gives three states: null for unset, true and false. Code that unboxes
     * enableLog or enableSync must check for null first or it will throw NullPointerException.
     */
    Boolean enableLog = null;
    Boolean enableSync = null;

}
