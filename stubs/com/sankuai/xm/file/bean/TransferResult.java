// Stands in for the IM SDK file module's TransferResult (com.sankuai.xm.file.bean): how a transfer ended.
package com.sankuai.xm.file.bean;

public class TransferResult {
}
