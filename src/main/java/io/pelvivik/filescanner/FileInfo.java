/*
 * Plain holder for one scan result: a path, its size, a file count for folders, a last-modified
 * time and an integer type, filled in through setters and printed by toString.
 */
package io.pelvivik.filescanner;

public class FileInfo {
    /** 文件地址 */
    private String filePath;

    /** 文件大小 */
    private long fileSize;

    /** 文件夹中文件数量 */
    private int count;

    /** 最后修改时间信息 */
    private long lastModifyTime;

    private int type;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Returns a boxed Long although the field and setter use a primitive long, so each call
     * autoboxes.
     */
    public Long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists every field, with filePath in single quotes.
        return "FileInfo{" + "count="
                + count + ", filePath='" + filePath
                + '\'' + ", fileSize=" + fileSize
                + ", lastModifyTime=" + lastModifyTime + ", type=" + type + '}';
    }
}
