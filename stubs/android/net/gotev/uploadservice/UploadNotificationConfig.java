// Stand-in for the upload-service notification settings; uploads here show no notification.
package net.gotev.uploadservice;

public class UploadNotificationConfig {
}
