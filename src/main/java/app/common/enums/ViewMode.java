/*
 * Two display modes: one for the dashboard and one for assessment.
 */
package app.common.enums;

public enum ViewMode {

  DASHBOARDMODE,
  ASSESSMENTMODE
}
